/*
 * Checks PointItem inside a test Lane that implements LaneGroup over a plain list. An edit to a
 * point's value, made in a Transaction, must drop the lane's cache, mark the lane dirty and be
 * undone as one step. A point must also find its index and neighbours through the lane it is
 * parented to. The points and the lane are instance fields, and JUnit by default makes a new test
 * instance for each test method, so every test starts from the values 0.1, 0.5 and 0.9.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.Transaction;

class PointItemTest
{
    static final BaseDescriptor POINT = new BaseDescriptor("Point", 23);

    static final class Point extends PointItem
    {
        /**
         * Sets the inherited value field directly, so building a point records nothing to undo.
         */
        Point(final double value)
        {
            this.value = value;
        }

        @Override
        public BaseDescriptor getDescriptor()
        {
            return POINT;
        }
    }

    /** A lane of points that counts how often its cache is dropped. */
    static final class Lane extends ModelRef implements LaneGroup
    {
        /**
         * The instance initializer registers a ChildListContext that reaches a lane's children
         * through its items list, so the tree can walk from the lane to its points.
         */
        static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Lane", 24)
        {
            {
                addContext(new ChildListContext(node -> ((Lane) node).items));
            }
        };

        final List<LaneItem> items = new ArrayList<>();
        /**
         * Counts invalidateCache calls, so the test can require exactly one per committed edit.
         */
        int invalidations;
        boolean dirty;

        Lane(final Point... points)
        {
            for (final Point point : points)
            {
                items.add(point);
                // Each point is parented under the key items; the position methods rely on that
                // parent to find the lane.
                point.setParent("items", this);
            }
        }

        @Override
        public BaseDescriptor getDescriptor()
        {
            return DESCRIPTOR;
        }

        @Override
        public int indexOfItem(final LaneItem item)
        {
            // Gives -1 for a point not in the list, which is what an unparented point reports as
            // its index.
            return items.indexOf(item);
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public void invalidateCache()
        {
            invalidations++;
        }

        @Override
        public void markDirty()
        {
            dirty = true;
        }

        @Override
        public List<LaneItem> getItems()
        {
            return items;
        }

        @Override
        public LaneItem getItem(final int index)
        {
            return items.get(index);
        }

        @Override
        public ChainSettings getSettings()
        {
            return null;
        }

        @Override
        public HitTarget getContext()
        {
            return null;
        }

        @Override
        public ValueConverter getValueConverter(final boolean inClipContainer)
        {
            return null;
        }
    }

    final Point first = new Point(0.1);
    final Point middle = new Point(0.5);
    final Point last = new Point(0.9);
    final Lane lane = new Lane(first, middle, last);

    @Test
    void aPointEditDropsTheLaneCacheAndIsUndoneInOneStep()
    {
        final EventThreadTree tree = new EventThreadTree(lane);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);

        final Transaction transaction = new Transaction() {};
        // begin returns true when the transaction has started on the given point; the commit below
        // ends it.
        assertTrue(transaction.begin(middle, "Move Point"));
        middle.setPointValue(0.25);
        transaction.commit();
        assertEquals(0.25, middle.getPointValue());
        // Exactly one invalidation, so setting the value and committing must not drop the cache
        // twice.
        assertEquals(1, lane.invalidations);
        assertTrue(lane.dirty);

        undo.undo();
        // A single undo returns the point to 0.5, so the whole transaction is one undo step.
        assertEquals(0.5, middle.getPointValue());
    }

    @Test
    void aPointKnowsItsPlaceInItsLane()
    {
        assertTrue(first.isFirst());
        assertFalse(first.isLast());
        assertTrue(last.isLast());
        // The middle point's index is its position in the lane's list, and its neighbours are the
        // entries on either side.
        assertEquals(1, middle.getIndexInGroup());
        assertSame(first, middle.getPrevious());
        assertSame(last, middle.getNext());
        // The ends have no neighbour outward and get null rather than an error.
        assertNull(last.getNext());
        assertNull(first.getPrevious());

        final Point alone = new Point(0.3);
        assertEquals(-1, alone.getIndexInGroup());
        // A point without a lane is at index -1 and counts as neither first nor last.
        assertFalse(alone.isFirst() || alone.isLast());
    }
}
