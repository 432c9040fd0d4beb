/*
 * Keeps a clip's audio events in a list sorted by time and serves as every lane and editor
 * interface the clip needs, mostly by returning itself or null. Each edit builds a new list,
 * records it under EVENTS, then applies it with restoreEvents, which is also how a recorded value
 * is put back. restoreEvents takes the parent off dropped events and makes this timeline the
 * parent of the kept ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.ModelRef;

/**
 * The audio events of an audio clip in time order, a lane of its content. Adding and cutting
 * events is recorded for undo as a change of the event list; an event has the timeline as parent.
 */
public final class AudioEventTimeline extends ModelRef implements NoteEventTimeline, LaneGroup, EventEditor, PointLane {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AudioEventTimeline", 41) {
        {
            // Lets the descriptor reach the live event list as the timeline's children.
            addContext(new ChildListContext(node -> ((AudioEventTimeline) node).events));
        }
    };

    /**
     * The getter copies the list, so a recorded value doesn't follow later edits. The setter goes
     * through restoreEvents, so parents stay consistent.
     */
    static final PropertyDescriptor EVENTS = new PropertyDescriptor("events",
            o -> List.copyOf(((AudioEventTimeline) o).events), (o, v) -> ((AudioEventTimeline) o).restoreEvents((List<?>) v));

    private final List<LaneItem> events = new ArrayList<>();
    /** The tempo the content was made at, in beats a minute (see TempoEvent); 120 until one is given. */
    private double tempo = 120.0;

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** Puts the event in at its time, after the events at the same time. */
    public void addEvent(AudioEvent event) {
        int index = 0;
        // Using <= puts the new event after any events at the same time, so ties keep the order
        // they were added in. For example, with times 1, 3, 3, 5, a new event at 3 goes in at
        // index 3.
        while (index < events.size() && ((AudioEvent) events.get(index)).time() <= event.time())
            index++;
        final List<LaneItem> changed = new ArrayList<>(events);
        changed.add(index, event);
        // The change is recorded first, then applied. restoreEvents copies the items of changed
        // into events.
        recordChange(EVENTS, this, List.copyOf(changed));
        restoreEvents(changed);
    }

    /** Puts the placed file's event in and starts detecting the file's onsets. */
    @Override
    public void insert(SequenceEvent event) {
        addEvent(((ClipSource2) event).getClip());
        ((ClipSource2) event).getContentTimeline().analyze();
    }

    /** Takes out the event that plays the placed file, as one recorded change of the event list. */
    @Override
    public void remove(SequenceEvent event, boolean dispose) {
        final List<LaneItem> kept = new ArrayList<>();
        // Items are compared by identity, so every entry that is this placed file's event is left
        // out.
        for (final LaneItem item : events)
            if (item != ((ClipSource2) event).getClip())
                kept.add(item);
        recordChange(EVENTS, this, List.copyOf(kept));
        restoreEvents(kept);
        // The placed file is closed only when dispose is set, and only after its event has been
        // taken out.
        if (dispose)
            ((ClipSource2) event).close();
    }

    /** The events a preview shows over the timeline, or null while none runs (see PreviewSession). */
    private List<ClipSource2> preview;

    List<ClipSource2> getPreview() {
        return preview;
    }

    void setPreview(List<ClipSource2> preview) {
        this.preview = preview;
    }

    /** What the timeline shows. */
    public TimelineState getState() {
        return new TimelineState(this);
    }

    /** The content was made at the event's tempo. */
    public void addEvent(TempoEvent event) {
        tempo = event.getTempo();
    }

    /** Seconds of the content's audio as beats, at the content's tempo. */
    double toBeats(double seconds) {
        // Example: 2 seconds at 120 beats a minute are 4 beats.
        return seconds * tempo / 60.0;
    }

    /** The lane events are put into: the timeline, a clip's one lane of audio events. */
    public AudioEventTimeline getEventLane(boolean create) {
        return this;
    }

    /** Same as getEventLane. */
    public AudioEventTimeline getLane(boolean create) {
        return this;
    }

    /** Moves the event into this timeline at its time, out of the timeline it is in; recorded for undo. */
    @Override
    public void add(PointItem item, boolean select) {
        // An item that is already here is left alone, so nothing is recorded.
        if (item.getParent() == this)
            return;
        // The event is taken out of its old timeline first, so it never sits in two lists. The
        // removal and the add each record their own change.
        if (item.getParent() instanceof AudioEventTimeline other)
            other.remove((AudioEvent) item);
        addEvent((AudioEvent) item);
    }

    /** Takes the event out, when it is in the timeline; recorded for undo. */
    @Override
    public void remove(AudioNoteEventNode event) {
        // This guard keeps an event that isn't here from recording a change.
        if (!events.contains(event))
            return;
        final List<LaneItem> kept = new ArrayList<>(events);
        kept.remove(event);
        recordChange(EVENTS, this, List.copyOf(kept));
        restoreEvents(kept);
    }

    /** The placed file the first event plays, or null when there is no event or it plays none. */
    public ClipSource2 first() {
        // Only the earliest event is looked at. Files played by later events are not considered.
        return events.isEmpty() ? null : ((AudioEvent) events.get(0)).getSource();
    }

    /** Cuts the event playing at time there; the piece after the cut, or null when none plays there. */
    public AudioEvent cutAt(double time) {
        // Loops over a copy because addEvent replaces the contents of events. Only the first event
        // that contains time is cut.
        for (final LaneItem item : List.copyOf(events)) {
            final AudioEvent rest = ((AudioEvent) item).cutAt(time);
            if (rest != null) {
                addEvent(rest);
                return rest;
            }
        }
        return null;
    }

    /** The events that play at some time from from to to. */
    @Override
    public List<AudioEvent> eventsBetween(double from, double to) {
        final List<AudioEvent> playing = new ArrayList<>();
        for (final LaneItem item : events) {
            final AudioEvent event = (AudioEvent) item;
            // Both ends are inclusive, so an event that only touches the range counts. For
            // example, an event from 2 to 4 is found for the range 4..6.
            if (event.time() <= to && event.time() + event.duration() >= from)
                playing.add(event);
        }
        return playing;
    }

    /**
     * Erases the audio from from to to: events are cut at both ends and the pieces between are
     * taken out, as one recorded change of the event list.
     */
    public void erase(double from, double to) {
        // After these two cuts no event crosses from or to, so the filter below can decide by
        // start time alone. For example, erasing 3..5 from an event 2..8 leaves the pieces 2..3
        // and 5..8.
        cutAt(from);
        cutAt(to);
        final List<LaneItem> kept = new ArrayList<>();
        for (final LaneItem item : events)
            if (((AudioEvent) item).time() < from || ((AudioEvent) item).time() >= to)
                kept.add(item);
        // Nothing is recorded when no event starts inside the range.
        if (kept.size() == events.size())
            return;
        recordChange(EVENTS, this, List.copyOf(kept));
        restoreEvents(kept);
    }

    @Override
    public int count() {
        return events.size();
    }

    private void restoreEvents(List<?> newEvents) {
        // Events that are no longer present lose their parent. The list is then rebuilt, and every
        // entry gets this timeline under EVENTS as its parent. An entry that isn't an AudioEvent
        // fails with ClassCastException.
        for (final LaneItem event : events)
            if (!newEvents.contains(event))
                ((AudioEvent) event).setParent(null, null);
        events.clear();
        for (final Object event : newEvents) {
            events.add((AudioEvent) event);
            ((AudioEvent) event).setParent(EVENTS, this);
        }
    }

    /** The timeline keeps nothing computed from its events. */
    @Override
    public void invalidateCache() {
    }

    /** The timeline keeps no played or drawn state of its own to mark. */
    @Override
    public void markDirty() {
    }

    @Override
    public List<LaneItem> getItems() {
        // A read-only view of the live list: it shows later edits but cannot make any.
        return Collections.unmodifiableList(events);
    }

    @Override
    public LaneItem getItem(int index) {
        return events.get(index);
    }

    @Override
    public int indexOfItem(LaneItem item) {
        return events.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /** A clip's timeline has no chain settings. */
    @Override
    public ChainSettings getSettings() {
        return null;
    }

    /** A clip's timeline is no hit context of its own. */
    @Override
    public HitTarget getContext() {
        return null;
    }

    /** Audio events' values need no conversion. */
    @Override
    public ValueConverter getValueConverter(boolean inClipContainer) {
        return null;
    }
}
