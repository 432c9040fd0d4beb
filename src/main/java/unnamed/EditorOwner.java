/*
 * Gives access to a track's clip editor through getEditor.
 */
package unnamed;

import java.util.List;

/** Something that hands out the editor its edits run through. */
public interface EditorOwner {
    /**
     * This returns the nested EditorOwner.Editor, which inside this interface hides the package's
     * top-level Editor type; the two types are unrelated.
     */
    Editor getEditor();

    /** The editor of a track's clips. */
    interface Editor {
        /**
         * Erases in the clips, target the one the eraser began on: they become the children of
         * the item the editor belongs to, for an eraser preview to erase in (see PreviewFactory),
         * once the event loop handles the erase.
         */
        void erase(NoteEvent target, List<CurveSource> clips, Element editor);
    }
}
