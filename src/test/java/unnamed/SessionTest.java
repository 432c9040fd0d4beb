/*
 * Checks that entities a Session numbers are written by a ValueStringifier as their index. It also
 * checks that a LocalClientUser runs a change holding a set of locks, does not take again a lock
 * it already holds, and leaves them all unlocked afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.ramona.core.Entity;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.jupiter.api.Test;

class SessionTest
{
    private static Entity entity(final int index)
    {
        // Entity is given by a lambda returning index, so two entities built with one index are
        // distinct objects with equal indexes.
        return () -> index;
    }

    @Test
    void aWriterRefersToTheEntitiesTheSessionNumbersByTheirIndex()
    {
        final Session session = new Session(new SessionContext(3), true);
        final Entity owner = entity(7);
        final Entity numbered = entity(42);
        final Entity copy = entity(42);
        session.number(owner);
        session.number(numbered);
        final ValueStringifier writer = new ValueStringifier(session);

        assertEquals("42", writer.referenceFor(numbered, owner));
        // copy shares index 42 with numbered and is treated as the same entity, so no reference is
        // written.
        assertNull(writer.referenceFor(numbered, copy), "an entity does not refer to itself");
        assertNull(writer.referenceFor(entity(9), owner), "an entity the session does not number is written");
        assertThrows(IllegalArgumentException.class, () -> session.number(entity(0)));
    }

    @Test
    void aLocalUserRunsItsChangeHoldingTheLocksAndReleasesThem()
    {
        final Session session = new Session(new SessionContext(3), true);
        final LocalClientUser user = new LocalClientUser("local", 1, session);
        final ReentrantLock first = new ReentrantLock();
        final ReentrantLock second = new ReentrantLock();
        // The lambdas write their findings into this array, since a local they capture must stay
        // effectively final.
        final boolean[] held = new boolean[2];

        user.runWithLocks(Set.of(first, second), () -> {
            held[0] = user.holdsLocks(Set.of(first, second));
            // A nested call for a lock already held: the hold count staying at 1 shows first was
            // not locked twice.
            user.runWithLocks(Set.of(first), () -> held[1] = first.getHoldCount() == 1);
        });

        assertTrue(held[0]);
        assertTrue(held[1], "a lock the user holds is not taken again");
        assertFalse(first.isLocked() || second.isLocked());
    }
}
