/*
 * Singleton descriptor for the "midi_port" model type with code 184. It passes the default field
 * list to its base setup and produces new MidiPort instances from createNew through createPort,
 * reporting itself as a non-container with type name "port".
 */
package unnamed;

import java.util.List;

public class MidiPortDescriptor extends ModelDescriptor
{
    
    public static final MidiPortDescriptor INSTANCE = new MidiPortDescriptor();
    
    /**
     * The private constructor keeps INSTANCE the only descriptor; the key and 184 go straight to
     * the base constructor.
     */
    private MidiPortDescriptor()
    {
        super("midi_port", 184);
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
        return MidiPort.class;
    }
    
    protected MidiPort createPort()
    {
        return new MidiPort();
    }
    
    @Override
    public boolean isContainer()
    {
        return false;
    }

    @Override
    public String getTypeName()
    {
        return "port";
    }
    
    @Override
    protected com.drarovan.ramona.core.ModelRef createNew()
    {
        return this.createPort();
    }

}
