/*
 * An editing item that shows its lanes as children and keeps a selection over them, with a layer
 * source. It also gives its track layers and a note model with its own root. New clips go to the
 * track of the first layer.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/** A detail editor that shows tracks as layers, or the clip selected in it. */
public final class LayerEditor extends EditingItem implements ClipEditor {
    /**
     * The selection is built before the layer source, which needs it, so these fields must keep
     * this order.
     */
    private final Selection selection = new Selection(lanes);
    private final LayerSource layerSource = new LayerSource(selection);
    private final NoteSelectionRoot noteRoot = new NoteSelectionRoot() {
    };

    /** What the editor shows: its lanes. */
    @Override
    public Children getChildren() {
        // Each call takes a fresh copy of the lanes, so later changes do not show in an earlier
        // result.
        return () -> List.copyOf(lanes.getItems());
    }

    @Override
    public Selection getSelection() {
        return selection;
    }

    public LayerSource getLayerSource() {
        return layerSource;
    }

    @Override
    public TrackLayers getLayers() {
        return layers;
    }

    /** Puts the clip after the last clip of the first track the editor shows as a layer. */
    @Override
    public void addClip(final ArrangerClip clip) {
        ((SelectionItem) layers.getChildren().get(0).getItem()).clips().lanes().add((ParameterEvent) clip);
    }

    /** Selections of notes in this editor refer to its own root. */
    @Override
    public NoteModel getNoteModel() {
        // The same root object comes back on every call, so all note selections in this editor
        // share it.
        return () -> noteRoot;
    }

    /** The first lane it shows that is a model object: the content of the clip it shows. */
    @Override
    public ModelRef getRef() {
        for (final Object lane : lanes.getItems())
            if (lane instanceof ModelRef ref)
                return ref;
        return null;
    }
}
