package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

/** Gathers the nodes an edit will touch; skip marks the edit as one to leave out. */
public class Collector
{
    private final List<Object> nodes = new ArrayList<>();
    private boolean skipped;

    public void add(final Object node)
    {
        nodes.add(node);
    }

    public void skip()
    {
        skipped = true;
    }
}
