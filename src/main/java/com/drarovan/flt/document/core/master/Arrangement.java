/*
 * Holds a document's ordered tracks, its master track and its scene slots as one model node that
 * also implements GroupTrack. The descriptor exposes the three as child lists, and the constructor
 * parents them under the roles "tracks", "master" and "scenes". Playback clips and length are
 * derived on demand by walking the tracks' clips. Deleting a track records the new list through
 * the TRACKS property, whose setter goes back through restoreTracks.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.ClipValue;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.ChildListContext;
import unnamed.LauncherSlots;
import unnamed.ParameterEvent;
import unnamed.ProjectScope;
import unnamed.SelectionItem;

/**
 * A document's tracks, in order, and its master track.
 */
public class Arrangement extends ModelRef implements GroupTrack {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Arrangement", 2) {
        {
            addContext(new ChildListContext(node -> ((Arrangement) node).tracks));
            // The master sits in its own one-element list, so it is a child without being one of
            // the tracks.
            addContext(new ChildListContext(node -> List.of(((Arrangement) node).master)));
            addContext(new ChildListContext(node -> ((Arrangement) node).scenes.getCells()));
        }
    };

    private final List<SelectionItem> tracks = new ArrayList<>();
    private final SelectionItem master;

    public Arrangement(List<SelectionItem> tracks, SelectionItem master) {
        // Copies the given list, so later changes to the caller's list do not reach the
        // arrangement.
        this.tracks.addAll(tracks);
        this.master = master;
        for (SelectionItem track : tracks)
            track.setParent("tracks", this);
        master.setParent("master", this);
        // scenes is declared below the constructor, but field initializers run before the
        // constructor body, so it is already set here.
        scenes.setParent("scenes", this);
    }

    /** The scenes: the root group's scene rows (the scene column). */
    private final LauncherSlots scenes = new LauncherSlots();

    public LauncherSlots getScenes() {
        return scenes;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The tracks, master track left out. */
    public List<SelectionItem> items() {
        return Collections.unmodifiableList(tracks);
    }

    /** The master track. */
    public ModelRef root() {
        return master;
    }

    /** Puts the track at index, under this arrangement. */
    void insertTrack(SelectionItem track, int index) {
        // index follows List.add: it must be from 0 to the track count, else
        // IndexOutOfBoundsException is thrown.
        tracks.add(index, track);
        track.setParent("tracks", this);
    }

    /** What the document plays from this arrangement: the clips of its tracks, in the order they start. */
    public ClipValue clipValueOf(Document document) {
        List<ParameterEvent> clips = new ArrayList<>();
        for (SelectionItem track : tracks)
            clips.addAll(track.clips());
        // The master track's clips are left out; clips starting at the same time keep track order,
        // because List.sort is stable.
        clips.sort(Comparator.comparingDouble(ParameterEvent::time));
        return new ClipValue(clips);
    }

    /** How long the document plays this arrangement: to the end of its last clip, in whole beats. */
    public long lengthOf(Document document) {
        double end = 0;
        for (SelectionItem track : tracks)
            for (ParameterEvent clip : track.clips())
                end = Math.max(end, clip.time() + clip.duration());
        // Example: a clip at 3.5 lasting 2 ends at 5.5, which gives 6; with no clips, or only
        // clips ending at or before 0, the result is 0.
        return (long) Math.ceil(end);
    }

    /** True while the arrangement is in a document whose tree is attached. */
    public boolean isAttached() {
        return getRegisteredTree() != null && getRegisteredTree().isAttached();
    }

    /** The project the arrangement is in. */
    public ProjectScope scope() {
        return ancestor(Document.class);
    }

    /** The arrangement is the document's root track group: its tracks are the group's children. */
    @Override
    public List<SelectionItem> getChildren() {
        return items();
    }

    @Override
    public SelectionItem getMasterTrack() {
        return master;
    }

    @Override
    public void insertChild(SelectionItem child, int index) {
        insertTrack(child, index);
    }

    @Override
    public void removeChild(SelectionItem child) {
        // Unlike deleteChild, this removes the track without recording a change or calling
        // Document.keepDeleted; a track not present leaves the list as it is.
        tracks.remove(child);
    }

    /** The tracks, master track left out, as main tracks. */
    public List<MainTrack> getTracks() {
        // A snapshot that later inserts and deletes do not affect, and that cannot itself be
        // modified.
        return List.copyOf(tracks);
    }

    static final unnamed.PropertyDescriptor TRACKS = new unnamed.PropertyDescriptor("tracks",
            o -> List.copyOf(((Arrangement) o).tracks), (o, v) -> ((Arrangement) o).restoreTracks((List<?>) v));

    @Override
    public void deleteChild(SelectionItem child) {
        deleteTrack(child);
    }

    /** Takes the track out of the arrangement; recorded for undo. */
    void deleteTrack(SelectionItem track) {
        final int index = tracks.indexOf(track);
        // A track not in the list is ignored; with duplicates, only the first one is taken out.
        if (index < 0)
            return;
        final List<SelectionItem> remaining = new ArrayList<>(tracks);
        remaining.remove(index);
        // Runs before the removal, while TRACKS still reads the full list; the value given is the
        // list without the track.
        recordChange(TRACKS, this, List.copyOf(remaining));
        tracks.remove(index);
        Document.keepDeleted(this, track);
    }

    /** Sets the tracks back (undo, redo): a track taken out is deleted from the tree, one put back joins it again. */
    private void restoreTracks(List<?> newTracks) {
        Document.restoreChildren(this, "tracks", tracks, newTracks);
    }
}
