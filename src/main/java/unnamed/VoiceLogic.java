/*
 * One instance is made at class load and handed out by getInstance; its descriptor is always
 * NoteTriggerAtom's INSTANCE.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The voice logic of the note-trigger atoms: the one object they share.
 */
public class VoiceLogic extends ModelRef
{
    private static final VoiceLogic shared = new VoiceLogic();

    public static VoiceLogic getInstance()
    {
        return shared;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return NoteTriggerAtom.INSTANCE;
    }
}
