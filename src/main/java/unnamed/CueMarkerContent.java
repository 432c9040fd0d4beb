/*
 * Markers are added through insert and read back by index with getEvent, which returns each one as
 * a HotCue.
 */
package unnamed;

import java.util.function.Consumer;

/** The cue markers of a timeline, in time order. */
public interface CueMarkerContent
{
    /**
     * Puts a marker at time, given the properties when there are any, as one undoable change, and
     * hands it to inserted when one is given.
     */
    void insert(double time, CueMarkerProperties properties, Consumer inserted);

    HotCue getEvent(int index);
}
