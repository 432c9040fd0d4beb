/*
 * Validates the strong contexts of a subtree recursively, depth first. It stops at the first fault
 * and returns its text, or "" when there is none. The caller supplies the visited set, so one set
 * can span several calls.
 */
package com.drarovan.ramona.core;

import java.util.Set;

import unnamed.Context;
import unnamed.ReferenceStrength;

/**
 * Checks that the strong contexts form a tree: every node is reached once and its parent is the
 * node whose context holds it (or none, where the root keeps it).
 */
final class StructureCheck
{
    private StructureCheck()
    {
    }

    /**
     * Returns "" when the subtree of node is a proper tree, else a description of the first fault.
     */
    static String validate(final Controller node, final Set<Controller> visited)
    {
        // A node met twice, through two holders or a cycle, fails here, which also ends the
        // recursion on a cycle.
        if (!visited.add(node))
            return node + " is reached twice";
        for (Context context : node.getDescriptor().getContexts())
        {
            // Only strong contexts form the tree; other references may point anywhere.
            if (context.getStrength() != ReferenceStrength.STRONG)
                continue;
            for (int i = 0, n = context.countOf(node); i < n; i++)
            {
                final Controller child = (Controller) context.getAt(node, i);
                if (child == null)
                    return "null child " + i + " in " + node;
                // The root keeps the subtrees taken out for undo without being their parent.
                if (child.getParent() != node && !(child.getParent() == null && node.getParent() == null))
                    return child + " has parent " + child.getParent() + " but is held by " + node;
                // A fault deeper down is passed straight up, so the first fault found is the one
                // reported.
                final String error = validate(child, visited);
                if (!error.isEmpty())
                    return error;
            }
        }
        return "";
    }
}
