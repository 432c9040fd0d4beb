/*
 * A clip editor has a note model and a selection that decides which lanes it shows. Its resize
 * defaults hand straight to ClipEditing's one-step edits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The editor of a clip's contents: its notes are in the note model. */
public interface ClipEditor extends TrackItem
{
    NoteModel getNoteModel();

    @Override
    Selection getSelection();

    /** Puts the clip after the last clip of the track the editor shows. */
    void addClip(ArrangerClip clip);

    /**
     * Moves the clip's start by delta beats, its end held, as one undo step (see
     * ClipEditing.resizeStart); the editor, keepInPlace and alternate change nothing in this build.
     */
    default void resizeClipStart(ParameterEvent clip, double delta, boolean keepInPlace, Element editor, boolean alternate)
    {
        ClipEditing.instance().resizeStart(clip, delta);
    }

    /** Makes the clip last duration beats as one undo step (see ClipEditing.resizeEnd). */
    default void resizeClipEnd(ParameterEvent clip, double duration, Element editor, boolean alternate)
    {
        ClipEditing.instance().resizeEnd(clip, duration);
    }

    /** What is selected in a clip editor; select also picks the clip the editor shows. */
    final class Selection extends ArrayList<Object>
    {
        /**
         * The option list the selection fills with the lanes to show.
         */
        private final OptionList lanes;

        Selection(final OptionList lanes)
        {
            this.lanes = lanes;
        }

        /**
         * Selects the items and shows the clip, which the editor then edits in its lanes, followed by
         * the content lanes of the other selected clips.
         */
        public void select(final Object clip, final List<?> items, final Object source)
        {
            // The selection's contents are replaced, not merged.
            clear();
            addAll(items);
            // The shown clip leads the list: its content lanes if it is a ClipModel, else the clip
            // itself, or nothing when it is null.
            final List<Object> shown = new ArrayList<>(clip == null ? List.of()
                : clip instanceof ClipModel model ? model.getContentLanes() : List.of(clip));
            // Other selected clips add their lanes only when a clip is shown, skipping any already
            // listed. Example: shown A with lanes [a] and items A and B, where B has [b, a], give
            // [a, b].
            if (clip != null)
                for (final Object item : items)
                    if (item != clip && item instanceof ClipModel model)
                        for (final Object lane : model.getContentLanes())
                            if (!shown.contains(lane))
                                shown.add(lane);
            lanes.setItems(shown);
        }
    }
}
