/*
 * Keeps a note clip's notes as one Notes value, grouped by channel and key, and replaces that
 * value whole on each edit instead of changing it in place. Timeline queries (count,
 * eventsBetween) go to Notes, which merges its groups' hits, while loop queries and loop edits use
 * the inherited loop region, loop state and play range. Edits that change the document run between
 * the tree's beginTransaction and endTransaction whenever the clip sits in a tree, and insertStep
 * reports its new value through recordChange with the NOTES descriptor. The inner Link lets a
 * freeze hand the clip its rendered audio.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.DocumentTree;

/**
 * A clip that holds notes, grouped by MIDI channel and key.
 */
public class HitSource extends ParameterEvent implements ClipLoopSettings, NoteEventTimeline {
    /**
     * One descriptor instance serves every note clip.
     */
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("NoteClip", 5);

    /**
     * Not final: insertStep and the NOTES descriptor's setter both assign a new Notes value here.
     */
    private Notes notes;

    public HitSource(String name, double time, double duration, double playStart, double playEnd, Region loopRegion,
            boolean looped, List<NoteGroup> noteGroups) {
        super(name, time, duration, playStart, playEnd, loopRegion, looped);
        // Copies the caller's list (List.copyOf rejects a null list or null groups), so later
        // changes to that list don't reach the clip.
        this.notes = new Notes(List.copyOf(noteGroups));
    }

    /**
     * The one Link of this clip; getLink hands out the same instance on every call.
     */
    private final Link link = new Link();
    /**
     * Null until Link.connect sets it; each later connect replaces the earlier audio.
     */
    private ClipSource2 renderedAudio;

    /** The clip's link to the audio a freeze of its track rendered it to (see ChangeBatch). */
    public Link getLink() {
        return link;
    }

    /**
     * An inner class, so that connect can write the enclosing clip's renderedAudio field.
     */
    public final class Link {
        public void connect(ClipSource2 audio) {
            renderedAudio = audio;
        }
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The clips of the track that holds this clip, or null while no track holds it. */
    public ContentList getParentList() {
        // A parent that is not a SelectionItem gives null, just as having no parent does.
        return getParent() instanceof SelectionItem track ? track.clips() : null;
    }

    /**
     * Maps index, a beat on the timeline of content that starts at position, into one pass of the
     * clip's loop: a beat before the loop's start (when wrapStart) or from its end on (when
     * wrapEnd) lands where the loop plays it. Gives fallback when the loop is empty.
     */
    public int mapIndex(int index, double position, int offset, boolean wrapStart, boolean wrapEnd, int fallback) {
        final Region loop = loopRegion();
        // A zero or negative loop length would make the modulo below NaN, so fallback is returned
        // first.
        if (loop.duration() <= 0)
            return fallback;
        // beat is the index shifted by offset and measured from position, so it is relative to the
        // content's start.
        double beat = index + offset - position;
        if ((wrapStart && beat < loop.time()) || (wrapEnd && beat >= loop.time() + loop.duration()))
            beat = loop.time() + ((beat - loop.time()) % loop.duration() + loop.duration()) % loop.duration();
        // Adds position back and floors the sum; a beat that was not wrapped just returns to the
        // timeline that position started from.
        return (int) Math.floor(position + beat);
    }

    @Override
    public HitSource copyEvent() {
        // The copy gets the same name, times, loop region, loop flag and note groups; its
        // constructor makes a fresh copy of the group list.
        return new HitSource(name(), time(), duration(), playStart(), playEnd(), loopRegion(), isLooping(), notes.noteGroups());
    }

    /** The hits of the clip that have a point to move with it: its notes have none, so there are none. */
    public ContentList getHits() {
        return List::of;
    }

    public Notes notes() {
        return notes;
    }

    /** What the clip plays: the clip holds its notes itself. */
    @Override
    public HitSource getContent() {
        return this;
    }

    @Override
    public int count() {
        return notes.count();
    }

    @Override
    public List<?> eventsBetween(double from, double to) {
        return notes.eventsBetween(from, to);
    }

    @Override
    public boolean isLooping() {
        // Reads the enabled flag of the inherited loop state, not whether the loop region has any
        // length.
        return loopState().enabled();
    }

    @Override
    public void setLooping(boolean looping) {
        // Keeps the current loop region and changes only the flag.
        setLoop(loopRegion(), looping);
    }

    @Override
    public Loop getLoop() {
        // Two nested lambdas end in a property whose value is the loop end (region start plus
        // length, so a loop at 4 lasting 8 gives 12) while looping, or else the play end; double
        // and int writes both go to setLoopEnd.
        return () -> () -> new DoubleProperty() {
            @Override
            public boolean isSettable() {
                return true;
            }

            @Override
            public double getDoubleValue() {
                return isLooping() ? loopRegion().time() + loopRegion().duration() : playEnd();
            }

            @Override
            public void setDoubleValue(double value) {
                setLoopEnd(value);
            }

            @Override
            public void setIntegerValue(int value) {
                setLoopEnd(value);
            }
        };
    }

    /**
     * Sets whether the clip loops: from its play start over the content it plays when
     * fromPlayStart, else over its loop region.
     */
    public void setLooping(boolean looping, boolean fromPlayStart) {
        // With fromPlayStart the region starts at playStart and spans getContentLength(), so a
        // play start of 2 and a content length of 16 give 2..18; otherwise the current region is
        // kept.
        setLoop(fromPlayStart ? new Region(playStart(), getContentLength()) : loopRegion(), looping);
    }

    /** Moves the start marker: the clip plays its content from start on, as long as before. */
    public void setStartMarker(double start) {
        setPlayStart(start);
    }

    /**
     * Moves the loop's end to end, in the clip's content, as one change of the document: a looped
     * clip loops up to there; else the clip stops playing there and lasts as long, clearing the
     * clips of its track it then covers (a launcher slot's clip covers none).
     */
    private void setLoopEnd(double end) {
        // getTree() is null while the clip is in no document, and then the edits run with no
        // transaction.
        final DocumentTree tree = getTree();
        if (tree != null)
            tree.beginTransaction();
        try {
            if (isLooping()) {
                // Keeps the loop's start and sets its length to end minus that start, so a loop at
                // 4 with end 10 gets length 6.
                setLoop(new Region(loopRegion().time(), end - loopRegion().time()), true);
            } else {
                // The duration counts from the play start, so a play start of 2 and an end of 10
                // give a duration of 8.
                setDuration(end - playStart());
                // The new duration is already set when the track is asked for the clips this one
                // covers.
                if (getParent() instanceof SelectionItem track)
                    track.removeClipsCoveredBy(this);
            }
        } finally {
            // The finally block ends the transaction even when one of the edits throws.
            if (tree != null)
                tree.endTransaction();
        }
    }

    /**
     * Steps notes in at time, lasting duration beats: note i at time + offsets[i] on channels[i],
     * keys[i], as one change of the document. They become the editor's selection.
     */
    @Override
    public void insertStep(double time, double duration, double[] offsets, int[] channels, int[] keys,
            TrackItem editor) {
        // Works on a mutable copy of the group list; the clip's notes stay as they are until the
        // whole batch is built.
        final List<NoteGroup> groups = new ArrayList<>(notes.noteGroups());
        final List<Hit> stepped = new ArrayList<>();
        // keys.length sets how many notes are stepped, so offsets and channels must be at least as
        // long or the indexing throws; an empty keys array still records a change with the same
        // notes.
        for (int i = 0; i < keys.length; i++) {
            // This Hit is the nested note record, which shadows the package's Hit interface inside
            // this class.
            final Hit hit = new Hit(time + offsets[i], duration);
            int at = 0;
            // Linear search for the group with this channel and key; at == groups.size() means
            // there is no such group yet, and a new one is appended.
            while (at < groups.size() && (groups.get(at).channel() != channels[i] || groups.get(at).key() != keys[i]))
                at++;
            // Copies the group's hits, or starts an empty list, because the group's own list is
            // not edited in place.
            final List<Hit> hits = new ArrayList<>(at < groups.size() ? groups.get(at).hits() : List.of());
            int index = 0;
            // Stops at the first hit that starts later, and <= puts the new note after notes at
            // the same time; with hits at 0, 1, 1, 2, a new hit at 1 goes in at index 3.
            while (index < hits.size() && hits.get(index).time() <= hit.time())
                index++;
            hits.add(index, hit);
            final NoteGroup group = new NoteGroup(channels[i], keys[i], List.copyOf(hits));
            if (at < groups.size())
                groups.set(at, group);
            else
                groups.add(group);
            // Several keys in one step can land in the same group, and because each pass searches
            // the updated groups, inserts made earlier in this call are kept.
            stepped.add(hit);
        }
        final DocumentTree tree = getTree();
        if (tree != null)
            tree.beginTransaction();
        try {
            final Notes stepNotes = new Notes(List.copyOf(groups));
            // The change is recorded through NOTES, the descriptor whose setter writes this same
            // field, and the field is then assigned directly.
            recordChange(NOTES, this, stepNotes);
            notes = stepNotes;
        } finally {
            if (tree != null)
                tree.endTransaction();
        }
        // The selection is replaced after the transaction has ended, and it holds the new note
        // records themselves.
        if (editor != null) {
            editor.getSelection().clear();
            editor.getSelection().addAll(stepped);
        }
    }

    /**
     * Reads and writes the notes field of a HitSource through a cast; a value that is not a Notes
     * fails with ClassCastException.
     */
    static final PropertyDescriptor NOTES = new PropertyDescriptor("notes",
            o -> ((HitSource) o).notes, (o, v) -> ((HitSource) o).notes = (Notes) v);

    public record Notes(List<NoteGroup> noteGroups) implements NoteEventTimeline {
        @Override
        public int count() {
            // Total notes over all groups: groups of 3 hits and 2 hits give 5.
            return noteGroups.stream().mapToInt(group -> group.hits().size()).sum();
        }

        @Override
        public List<Hit> eventsBetween(double from, double to) {
            // Merges each group's matches and sorts them by start time; the stream's sort is
            // stable, so notes at the same time keep their group order.
            return noteGroups.stream().flatMap(group -> group.eventsBetween(from, to).stream())
                    .sorted(java.util.Comparator.comparingDouble(Hit::time)).toList();
        }

        /** The notes of key on channel. */
        public NoteGroup voice(int key, int channel) {
            // The arguments come in the order (key, channel), the reverse of NoteGroup's; when
            // nothing matches, a fresh empty group is returned and is not added to the clip.
            return noteGroups.stream().filter(group -> group.key() == key && group.channel() == channel).findFirst()
                    .orElse(new NoteGroup(channel, key, List.of()));
        }
    }

    /** The notes of one key on one channel, in time order. */
    public record NoteGroup(int channel, int key, List<Hit> hits) implements NoteEventTimeline {
        @Override
        public int count() {
            return hits.size();
        }

        @Override
        public List<Hit> eventsBetween(double from, double to) {
            // A hit matches when it overlaps from..to with both ends included, so a note at 4
            // lasting 2 is found for from 6 and to 8, since 4 + 2 >= 6.
            return hits.stream().filter(hit -> hit.time() <= to && hit.time() + hit.duration() >= from).toList();
        }
    }

    /** One note: when it starts and how long it sounds, in beats from the clip's start. */
    public record Hit(double time, double duration) {
    }
}
