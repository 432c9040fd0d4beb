package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.ChildListContext;
import unnamed.SelectionItem;

/**
 * A document's tracks, in order, and its master track.
 */
public class Arrangement extends ModelRef {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Arrangement", 2) {
        {
            addContext(new ChildListContext(node -> ((Arrangement) node).tracks));
            addContext(new ChildListContext(node -> List.of(((Arrangement) node).master)));
        }
    };

    private final List<SelectionItem> tracks = new ArrayList<>();
    private final SelectionItem master;

    public Arrangement(List<SelectionItem> tracks, SelectionItem master) {
        this.tracks.addAll(tracks);
        this.master = master;
        for (SelectionItem track : tracks)
            track.setParent("tracks", this);
        master.setParent("master", this);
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
}
