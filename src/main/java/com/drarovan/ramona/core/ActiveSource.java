package com.drarovan.ramona.core;

/**
 * The source of a node (NodeWithSource.getSourceNode). Declares no members.
 */
public interface ActiveSource
{
}
