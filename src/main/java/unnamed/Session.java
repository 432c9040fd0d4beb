/*
 * Holds one user's rights and an index-to-entity table for a document session. Viewing is always
 * allowed, and editing depends only on the editable flag, whatever the target. Entities are
 * registered with number and found again by index with lookup. lockAndRun runs a change while
 * holding a set of locks taken in a fixed order.
 */
package unnamed;

import com.drarovan.ramona.core.Entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A user's session on a document: it numbers the entities others refer to by index, sees every
 * target and edits them only when it is editable, and runs changes under locks.
 */
public class Session
{
    final SessionContext context;
    private final boolean editable;
    private final Map<Integer, Entity> entities = new HashMap<>();

    public Session(final SessionContext context, final boolean editable)
    {
        this.context = context;
        this.editable = editable;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public boolean canEdit(final Target target)
    {
        return editable;
    }

    public boolean canView(final Target target)
    {
        return true;
    }

    /** Numbers the entity in this session under its index, which must be set. */
    public void number(final Entity entity)
    {
        // Index 0 marks an entity without an index, so it is rejected; a second entity under an
        // index already used replaces the first.
        if (entity.getIndex() == 0)
        {
            throw new IllegalArgumentException("An entity without an index cannot be numbered");
        }
        entities.put(entity.getIndex(), entity);
    }

    /** Whether this session numbers the entity. */
    public boolean isNumbered(final Entity entity)
    {
        // Compares by identity, so a different entity stored under the same index does not count.
        return entities.get(entity.getIndex()) == entity;
    }

    /** The entity this session numbers under the index, or null. */
    public Entity lookup(final int index)
    {
        return entities.get(index);
    }

    /**
     * Runs the action holding the locks (ReentrantLocks). They are taken in one order, so two
     * changes that need the same locks cannot each wait for the other, and released afterwards.
     */
    public void lockAndRun(final Set locks, final Runnable action)
    {
        final List<ReentrantLock> ordered = new ArrayList<>();
        for (final Object lock : locks)
        {
            ordered.add((ReentrantLock) lock);
        }
        // Sorting by identity hash gives every caller the same order for the same locks, so two
        // threads cannot each hold one lock while waiting for the other.
        ordered.sort(Comparator.comparingInt(System::identityHashCode));
        // Counts the locks actually acquired, so if acquiring fails partway the finally block
        // unlocks only those held.
        int taken = 0;
        try
        {
            for (final ReentrantLock lock : ordered)
            {
                lock.lock();
                taken++;
            }
            action.run();
        }
        finally
        {
            // Releases in reverse order of acquisition.
            for (int i = taken - 1; i >= 0; i--)
            {
                ordered.get(i).unlock();
            }
        }
    }
}
