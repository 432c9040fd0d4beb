/*
 * A DocumentTree for tests that treats the calling thread as its event thread. isOnEventThread
 * always answers true, while awaitUpdate and onScopeChanged do nothing, so each test runs on one
 * thread with no waiting. By default ids use prefix 1 in 2 bits; subclasses can pick another
 * prefix through the protected constructor.
 */
package com.drarovan.ramona.core;

/** A document tree for tests, whose event thread is whichever thread calls it. */
public class EventThreadTree extends DocumentTree
{
    public EventThreadTree(final Controller root)
    {
        this(root, 1, 2);
    }

    protected EventThreadTree(final Controller root, final int idPrefix, final int prefixBitCount)
    {
        super(root, true, idPrefix, prefixBitCount, null);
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
