/*
 * Lets history, selection and editing code reach an item's selection, contents, preview slot,
 * layers, time selection, lanes and editor. Most methods are abstract. The defaults give no model
 * ref, a fresh TrackLayers on each call, and a selected-events list filtered from getSelection.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import com.drarovan.ramona.core.ModelRef;

/** An item whose selection state can be recorded in a history and restored. */
public interface TrackItem
{
    /** What is selected in the item. */
    Collection<Object> getSelection();

    /** Restores the state the entry recorded. */
    void restore(HistoryEntry entry);

    /** What the item holds: the clips an edit in it works on, or what it shows. */
    Children getChildren();

    /** Where the preview of an edit in the item is shown. */
    PreviewHolder getPreviewHolder();

    /** What an item holds. */
    interface Children
    {
        List<Object> getAll();
    }

    /** The preview shown over an item: one at a time, or none. */
    final class PreviewHolder
    {
        /**
         * Null means no preview; setting a new one replaces the old one.
         */
        private Object preview;

        public Object getPreview()
        {
            return preview;
        }

        public void setPreview(final Object preview)
        {
            this.preview = preview;
        }
    }

    /** The tracks the item shows as layers; an item that shows none has no layers. */
    default TrackLayers getLayers()
    {
        // A new object on each call, so changes made to one result are not seen by the next call.
        return new TrackLayers();
    }

    void setTimeSelectionEnabled(boolean enabled);

    TimeSelection getTimeSelection();

    /** The lanes the item shows. */
    OptionList getLanes();

    /** The detail editor the item is, with the tracks it shows as layers. */
    DetailEditor getDetailEditor();

    /** The automation points selected in the item. */
    PointSelection getPointSelection();

    /** Whether the item's time selection is on and spans a time range over some lanes. */
    boolean isActive();

    /** The model object the item edits, or null when it edits none. */
    default ModelRef getRef()
    {
        return null;
    }

    /** The events among what is selected in the item, in selection order. */
    default OptionList getSelectedEvents()
    {
        final OptionList events = new OptionList();
        // Keeps only SelectedEvent instances, in the iteration order of getSelection's collection,
        // and builds a new OptionList on each call.
        events.setItems(getSelection().stream().filter(SelectedEvent.class::isInstance).toList());
        return events;
    }
}
