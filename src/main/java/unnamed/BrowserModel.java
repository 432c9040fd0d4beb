/*
 * Keeps a fixed list of three locations and the current one in a SimpleValue, starting at the
 * first, the search. Both stepping and restoring change the location through setLocation.
 */
package unnamed;

import java.util.List;

/**
 * What a browser looks at: its current location, one of its sources (a search, the files, the
 * rekordbox library), which the user steps through.
 */
public class BrowserModel {
    /**
     * List.of makes the source list unmodifiable. Index 0 is the starting location and the one
     * that panels fall back to.
     */
    private final List<BrowserLocation> sources = List.of(new SearchLocation("Everything"), FileLocation.get(), RekordboxLocation.get());
    private final SimpleValue currentLocation = new SimpleValue(sources.get(0));

    public SimpleValue getCurrentLocation() {
        return currentLocation;
    }

    public void setLocation(final BrowserLocation location) {
        currentLocation.setValue(location);
    }

    public List<BrowserLocation> getSources() {
        return sources;
    }

    /** Goes to the source steps away from the current one, round the list. */
    public void stepSource(final int steps) {
        final int index = sources.indexOf(currentLocation.getValue());
        // floorMod wraps in both directions: from index 0, a step of -1 gives (0 - 1) mod 3 = 2,
        // the last source. If the current value is not in the list, indexOf gives -1 and a step of
        // +1 lands on index 0.
        setLocation(sources.get(Math.floorMod(index + steps, sources.size())));
    }

    /** Goes back to a saved state: the location of that name. */
    public void restoreState(final Object state, final boolean notify) {
        // The state is compared with each name using equals. No match leaves the location
        // unchanged; if two names match, the last one wins.
        for (final BrowserLocation location : sources)
            if (location.name().equals(state))
                setLocation(location);
    }
}
