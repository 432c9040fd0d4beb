/*
 * Ties a model reference to its class: getDescriptor always answers the one shared
 * ArrangerClipNoteEditorLayer descriptor, whatever the instance.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The object of the "arranger_clip_note_editor_layer" class: the layer that edits the notes of an
 * arranger clip.
 */
public class ClipNoteEditor extends ModelRef
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        return ArrangerClipNoteEditorLayer.INSTANCE;
    }
}
