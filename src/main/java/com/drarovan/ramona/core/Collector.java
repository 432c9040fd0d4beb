/*
 * Sink whose add and skip do nothing, so calls to it have no effect.
 */
package com.drarovan.ramona.core;

/**
 * Is handed what an edit will touch: the nodes (add), or that the edit is left out (skip). Nothing
 * in the build reads a collector back, so it keeps neither.
 */
public class Collector
{
    public void add(final Object node)
    {
    }

    public void skip()
    {
    }
}
