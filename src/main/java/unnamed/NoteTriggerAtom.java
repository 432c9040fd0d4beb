/*
 * Singleton atom descriptor registered as "note_trigger_atom" with code 1146, whose model class is
 * VoiceLogic and whose type name is "voice_logic". It marks itself as a singleton, non-container
 * type. getLogic hands back the shared VoiceLogic.getInstance(), while createNew builds a new
 * VoiceLogic through createVoiceLogic.
 */
package unnamed;

import java.util.List;

public class NoteTriggerAtom extends AtomBase
{
    
    public static final NoteTriggerAtom INSTANCE = new NoteTriggerAtom();
    
    private NoteTriggerAtom()
    {
        super("note_trigger_atom", 1146);
    }
    
    @Override
    public void setup()
    {
        this.setup(ModelDescriptor.DEFAULT_FIELDS);
    }
    
    @Override
    protected void setup(List cc)
    {
        super.setup(cc);
    }
    
    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public Class getModelClass()
    {
        return VoiceLogic.class;
    }
    
    protected VoiceLogic createVoiceLogic()
    {
        return new VoiceLogic();
    }
    
    @Override
    public boolean isSingleton()
    {
        return true;
    }
    
    /**
     * Returns the shared instance rather than one made by createVoiceLogic.
     */
    public VoiceLogic getVoiceLogic()
    {
        return VoiceLogic.getInstance();
    }
    
    @Override
    public boolean isContainer()
    {
        return false;
    }
    
    @Override
    public String getTypeName()
    {
        return "voice_logic";
    }
    
    @Override
    public com.drarovan.ramona.core.ModelRef getLogic()
    {
        return this.getVoiceLogic();
    }

    @Override
    protected com.drarovan.ramona.core.ModelRef createNew()
    {
        return this.createVoiceLogic();
    }

}
