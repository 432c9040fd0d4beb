package com.drarovan.ramona.core;

/** An object of the document model that can be attached under the root of a tree (see ObjectTree). */
public interface TreeNode
{
}
