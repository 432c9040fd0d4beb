package unnamed;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Items picked by the user: what a copy or a drag hands on. A selection is resolved into another
 * kind of selection (a {@link SelectionTarget}, e.g. the files of its samples) by jobs; those still
 * running stop on {@link #abort}.
 */
public class ItemSelection {
    private final List<Job> running = new ArrayList<>();
    /** The document whose selected items this is (see {@link Document#selectionItems()}), or null. */
    private final Document document;

    public ItemSelection() {
        this(null);
    }

    /** The items selected in the document. */
    public ItemSelection(final Document document) {
        this.document = document;
    }

    /** Whether the selection can become a selection of the given class. */
    public boolean canResolveTo(final Class itemClass) {
        return itemClass.isInstance(this);
    }

    /** Starts target's job on this selection, or joins the listener to one of the same factory still running. */
    void resolve(final SelectionTarget target, final JobCallbacks callbacks, final ResultCallback listener) {
        for (final Job job : running) {
            if (job.getTarget().isSameFactory(target)) {
                job.addListener(listener);
                return;
            }
        }
        final Job job = target.createJob(this, callbacks);
        job.addListener(listener);
        running.add(job);
        job.run();
    }

    void finished(final Job job) {
        running.remove(job);
    }

    /** Stops the jobs resolving this selection; their listeners hear nothing more. */
    public void abort() {
        for (final Job job : List.copyOf(running)) {
            job.abort();
        }
        running.clear();
    }

    private List<Object> items() {
        return document.selectionItems();
    }

    /** The item selected first, or null when nothing is selected. */
    public Object getFirstSelected() {
        return items().isEmpty() ? null : items().get(0);
    }

    public int size() {
        return items().size();
    }

    public void clear() {
        items().clear();
    }

    /** Selects the items alone. */
    public void set(final List<?> items) {
        clear();
        items.forEach(this::add);
    }

    /** Selects the item too; an item already selected stays where it is. */
    public void add(final Object item) {
        if (!items().contains(item)) {
            items().add(item);
        }
    }

    /**
     * Makes a new track of the type, which becomes the selection: it goes right after the first
     * selected track, in that track's group, or at the top of the document's root group when no
     * track is selected.
     */
    public void createTrack(final DeviceType type) {
        GroupTrack group = document.getRootTrackGroup();
        int index = 0;
        if (getFirstSelected() instanceof SelectionItem first && first.getParentGroup() != null) {
            group = first.getParentGroup();
            index = group.indexOf(first) + 1;
        }
        final SelectionItem track = document.getTracks().createTrack(type);
        group.insertChild(track, index);
        document.register(track);
        clear();
        add(track);
    }

    /**
     * Puts the selected tracks, in the order they were selected, into a new group track, which takes the place of
     * the first of them; the tracks stay selected.
     */
    public void group() {
        final List<SelectionItem> tracks = selectedTracks();
        if (tracks.isEmpty()) {
            return;
        }
        final GroupTrack parent = tracks.get(0).getParentGroup();
        final GroupItem groupTrack = new GroupItem("Group");
        parent.insertChild(groupTrack, parent.indexOf(tracks.get(0)));
        document.register(groupTrack);
        for (final SelectionItem track : tracks) {
            track.getParentGroup().removeChild(track);
            groupTrack.insertChild(track, groupTrack.getChildren().size());
        }
    }

    /** Dissolves the selected group tracks and the groups that hold selected tracks. */
    public void ungroup() {
        final Set<GroupItem> groups = new LinkedHashSet<>();
        for (final SelectionItem track : selectedTracks()) {
            if (track instanceof GroupItem groupTrack && groupTrack.getParentGroup() != null) {
                groups.add(groupTrack);
            } else if (track.getParentGroup() instanceof GroupItem groupTrack && groupTrack.getParentGroup() != null) {
                groups.add(groupTrack);
            }
        }
        for (final GroupItem groupTrack : groups) {
            groupTrack.dissolve();
        }
    }

    /** The selected tracks that are in a group, in the order they are selected. */
    private List<SelectionItem> selectedTracks() {
        final List<SelectionItem> tracks = new ArrayList<>();
        for (final Object item : items()) {
            if (item instanceof SelectionItem track && track.getParentGroup() != null) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /** Opening the selection shows its tracks as the layers of the document's detail editor. */
    public SelectionHandle getHandle() {
        return new SelectionHandle() {
            @Override
            public void open() {
                final List<SelectionItem> tracks = new ArrayList<>();
                for (final Object item : items()) {
                    if (item instanceof SelectionItem track) {
                        tracks.add(track);
                    }
                }
                document.getEditors().getClipEditor().getLayers().show(tracks, document.getRootTrackGroup());
            }

            @Override
            public List<ModelRef> getItems() {
                final List<ModelRef> selected = new ArrayList<>();
                for (final Object item : items()) {
                    if (item instanceof ModelRef object) {
                        selected.add(object);
                    }
                }
                return selected;
            }
        };
    }

    /** Same as createTrack. */
    public void insert(final DeviceType type) {
        createTrack(type);
    }
}
