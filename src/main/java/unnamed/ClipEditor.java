package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The editor of a clip's contents: its notes are in the note model. */
public interface ClipEditor extends TrackItem
{
    NoteModel getNoteModel();

    @Override
    Selection getSelection();

    /** What is selected in a clip editor; select also picks the clip the editor shows. */
    final class Selection extends ArrayList<Object>
    {
        private final OptionList lanes;

        Selection(final OptionList lanes)
        {
            this.lanes = lanes;
        }

        /** Selects the items and shows the clip, which the editor then edits in its lanes. */
        public void select(final Object clip, final List<?> items, final Object source)
        {
            clear();
            addAll(items);
            lanes.setItems(clip == null ? List.of()
                : clip instanceof ClipModel model ? model.getContentLanes() : List.of(clip));
        }
    }
}
