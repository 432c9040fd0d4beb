package com.drarovan.ramona.core;

/**
 * A model object seen as a node other objects can refer to.
 */
public interface NodeRef extends ChannelRef
{
}
