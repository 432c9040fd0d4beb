/*
 * Callback that NodeFinder's find and findOfType call once per matching node.
 */
package com.drarovan.ramona.core;

/**
 * Visits the nodes NodeFinder finds.
 */
public interface NodeVisitor
{
    void visit(Controller node);
}
