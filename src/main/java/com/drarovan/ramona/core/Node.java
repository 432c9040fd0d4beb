package com.drarovan.ramona.core;

/**
 * A node of the document model whose subtree a test can search (see NodeFinder): a document, a
 * device.
 */
public interface Node
{
}
