/*
 * Callback told of each changed node in a subtree it listens to.
 */
package com.drarovan.ramona.core;

/**
 * Told about every change of a node in the subtree it was added to (see
 * {@link Controller#addTreeListener}).
 */
public interface TreeListener
{
    void nodeChanged(Controller node);
}
