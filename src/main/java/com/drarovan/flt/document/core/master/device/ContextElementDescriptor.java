package com.drarovan.flt.document.core.master.device;

/**
 * The descriptor of a context node seen as the descriptor of its context element level (see
 * ContextNodeBase).
 */
public interface ContextElementDescriptor
{
}
