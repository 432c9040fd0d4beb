/*
 * Checks TrackContainer through small subclasses. Reading keeps one track per registry key and
 * adds tracks for keys that have none. Searching for matching items skips the given track and
 * tracks of related keys, and observers hear inserts and removals with the container's record.
 * Keys go into the global Localizer registry, so they stay there for tests that run later.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.ModelRecord;
import com.drarovan.ramona.serial.DocumentReader;

class TrackContainerTest
{
    /**
     * One Session serves every TestTrack and Tracks as both descriptor and session.
     */
    static final ListOwner.Session SESSION =
        new ListOwner.Session("Tracks", 1, new ListOwner.ModelHost(), new ListenerSupport());

    static final class TestTrack extends ListOwner.Track
    {
        /**
         * The items getItems hands back, filled directly by the tests.
         */
        final List<Item> items = new ArrayList<>();

        TestTrack(final TrackKey key)
        {
            super(key);
        }

        @Override
        public BaseDescriptor getDescriptor()
        {
            return SESSION;
        }

        @Override
        public List getItems()
        {
            return items;
        }
    }

    static final class Tracks extends TrackContainer
    {
        @Override
        public TrackContainer asTrackList()
        {
            return this;
        }

        @Override
        public Session getSession()
        {
            return SESSION;
        }

        @Override
        public Track createTrack(final TrackKey key)
        {
            // Every track the container creates for a key is a TestTrack, so the tests can cast to
            // it.
            return new TestTrack(key);
        }
    }

    @Test
    void readKeepsOneTrackAKeyAndAddsOneForARegistryKeyWithNone()
    {
        final TrackKey drums = new TrackKey();
        final TrackKey bass = new TrackKey();
        Localizer.getRegistry().add(drums);
        Localizer.getRegistry().add(bass);
        final Tracks tracks = new Tracks();
        final TestTrack first = new TestTrack(drums);
        final TestTrack second = new TestTrack(drums);
        // As a reader leaves the list: two tracks under one key, none for bass.
        tracks.items = new ArrayList<>(List.of(first, second));
        // Both tracks are attached to the container first, so second's null parent after read
        // shows that read detached the duplicate.
        first.attach(null, tracks);
        second.attach(null, tracks);

        tracks.read(new DocumentReader() {});

        assertSame(first, tracks.trackByKey(drums));
        assertNull(second.getParent());
        assertSame(tracks, tracks.trackByKey(bass).getOwner());
        // The count is checked against the registry size rather than 2, because the registry may
        // hold keys from other tests.
        assertEquals(Localizer.getRegistry().getKeys().size(), tracks.trackCount());
    }

    @Test
    void matchingItemsLeaveOutTheGivenTrackAndThoseOfRelatedKeys()
    {
        final TrackKey lead = new TrackKey();
        final TrackKey pad = new TrackKey();
        final TrackKey harmony = new TrackKey();
        Localizer.getRegistry().add(lead);
        Localizer.getRegistry().add(pad);
        // harmony is added tied to lead, so the two count as related.
        Localizer.getRegistry().add(harmony, lead);
        final Tracks tracks = new Tracks();
        // ensureTracks makes a track for each registry key, which trackByKey then finds.
        tracks.ensureTracks(true);
        final Item padClip = (item, direction) -> false;
        ((TestTrack) tracks.trackByKey(lead)).items.add((item, direction) -> false);
        ((TestTrack) tracks.trackByKey(pad)).items.add(padClip);
        ((TestTrack) tracks.trackByKey(harmony)).items.add((item, direction) -> false);

        // Searching from lead's track with a test that matches every item skips both lead and
        // harmony, so only padClip is found. Tracks for keys from other tests have no items.
        assertSame(padClip, tracks.findFirstMatch(tracks.trackByKey(lead), (item, direction) -> true));
        assertEquals(List.of(padClip), tracks.findMatchingItems(tracks.trackByKey(lead), (item, direction) -> true));
    }

    @Test
    void observersHearTracksInsertedAndRemovedUnderTheListsRecord()
    {
        final Tracks tracks = new Tracks();
        final List<String> heard = new ArrayList<>();
        tracks.addObserver(new ListOwner.Observer() {
            @Override
            public void tracksInserted(final ModelRecord list, final int index, final int count)
            {
                heard.add("inserted " + (list.object() == tracks) + " " + index + " " + count);
            }

            @Override
            public void tracksRemoved(final ModelRecord list, final int index, final int count)
            {
                heard.add("removed " + (list.object() == tracks) + " " + index + " " + count);
            }
        });
        final TestTrack track = new TestTrack(new TrackKey());

        tracks.addTrack(track);
        tracks.removeTrack(track, 0, false);

        // Both events carry the container's record, index 0 and count 1, and afterwards the key no
        // longer finds a track.
        assertEquals(List.of("inserted true 0 1", "removed true 0 1"), heard);
        assertNull(tracks.trackByKey(track.getKey()));
    }
}
