/*
 * Every instance reports the same shared descriptor, DeviceChainNoteSourceLayer.INSTANCE, so all
 * device chain note sources describe themselves alike.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The object of the "device_chain_note_source" class: the note source of a device chain.
 */
public class SourceEditor extends ModelRef implements NoteSource
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        return DeviceChainNoteSourceLayer.INSTANCE;
    }
}
