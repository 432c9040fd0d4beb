/*
 * Records an insertion and a removal of the span covering "b" and "c" from one list, clears that
 * list, then replays both onto other lists. In ordered mode the elements go in and out at the
 * recorded index; in unordered mode removal takes the elements out wherever they are and insertion
 * appends them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListChangeTest
{
    @Test
    void recordedChangesReplayOnAnotherList()
    {
        final List<String> source = new ArrayList<>(List.of("a", "b", "c", "d"));
        // Arguments 1 and 2 cover two elements, "b" and "c", as the replay result shows.
        final ListChange added = ListChange.added(source, 1, 2);
        final ListChange removed = ListChange.removed(source, 1, 2);
        source.clear(); // the changes keep their own copies

        final List<String> ordered = new ArrayList<>(List.of("a", "d"));
        // Ordered replay inserts at index 1, between "a" and "d".
        added.replayOn(ordered, true);
        assertEquals(List.of("a", "b", "c", "d"), ordered);
        removed.replayOn(ordered, true);
        assertEquals(List.of("a", "d"), ordered);

        final List<String> unordered = new ArrayList<>(List.of("c", "x", "b"));
        removed.replayOn(unordered, false);
        added.replayOn(unordered, false);
        // From c, x, b the unordered removal leaves x, and the unordered add appends b and c at
        // the end.
        assertEquals(List.of("x", "b", "c"), unordered);
    }
}
