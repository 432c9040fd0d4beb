/*
 * Abstract document user identified by a name and an id. Subclasses decide how locks are taken and
 * how they are handed to another user. holdsLocks checks whether the calling thread owns them.
 */
package com.drarovan.ramona.core;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A user of a document that runs its changes under locks: each lock is a ReentrantLock that the
 * running thread holds while the change runs.
 */
public abstract class ClientUser
{
    private final String name;
    private final int id;

    protected ClientUser(final String name, final int id)
    {
        this.name = name;
        this.id = id;
    }

    /** Runs the action while the locks are held, taking those that are not held yet. */
    public abstract void runWithLocks(Set locks, Runnable action);

    /** Hands the locks over to the target, which runs the action with them. */
    protected abstract void transferLocks(ClientUser target, Set locks, Runnable action);

    /** Whether the running thread holds every one of the locks. */
    public boolean holdsLocks(final Set locks)
    {
        // Each element must be a ReentrantLock, or the cast throws ClassCastException; an empty
        // set gives true.
        for (final Object lock : locks)
        {
            if (!((ReentrantLock) lock).isHeldByCurrentThread())
            {
                return false;
            }
        }
        return true;
    }
}
