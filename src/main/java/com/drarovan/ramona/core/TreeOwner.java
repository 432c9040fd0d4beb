/*
 * Gives access to the root node of the owned tree.
 */
package com.drarovan.ramona.core;

/**
 * Owns a tree of model objects, such as a DocumentTree.
 */
public interface TreeOwner
{
    Controller getRoot();
}
