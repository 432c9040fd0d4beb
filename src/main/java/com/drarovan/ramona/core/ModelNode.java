package com.drarovan.ramona.core;

/**
 * A node of the document model that the generated model classes build on (see
 * unnamed.AbstractParameter8).
 */
public abstract class ModelNode extends ModelRef
{
}
