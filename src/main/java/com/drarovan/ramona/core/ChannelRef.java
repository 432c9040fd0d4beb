package com.drarovan.ramona.core;

/**
 * An object of the model that others can refer to: a model object or a descriptor's view of one.
 */
public interface ChannelRef
{
}
