package com.drarovan.ramona.core;

/** A document tree for tests, whose event thread is whichever thread calls it. */
public final class EventThreadTree extends DocumentTree
{
    public EventThreadTree(final Controller root)
    {
        super(root, true, 1, 2, null);
    }

    @Override
    protected void onScopeChanged()
    {
    }

    @Override
    public boolean isOnEventThread()
    {
        return true;
    }

    @Override
    public void awaitUpdate()
    {
    }
}
