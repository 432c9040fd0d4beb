package com.drarovan.flt.widget.theme;

/**
 * A binding as the model resolves it: what AbstractParamBinding.getCore, and its channel, binding,
 * model reference and clone, give. Each concrete binding is a Core.
 */
public abstract class Core extends AbstractParamBinding
{
}
