/*
 * Wires the descriptor steps into four forwarding chains: initialize to config to setup, reset to
 * finishInitialization to resetState, getModelClass to getInstanceClass to getEditorType, and
 * createNew to createInstance to createState. A generated class that overrides one step replaces
 * everything after it in that chain while keeping the callers before it.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/**
 * The base of the generated descriptors of port classes: a ModelDescriptor whose steps carry the
 * names the port classes override (initialize, config, finishInitialization, getInstanceClass,
 * createInstance), each handing on as ModelDescriptor's do; a port carries values of one type.
 */
public abstract class PortClassBase extends ModelDescriptor
{
    /** The list a port class's set-up collects its fields in (see ModelDescriptor.DEFAULT_FIELDS). */
    public static final List<Object> PARENT = DEFAULT_FIELDS;

    protected PortClassBase(final String name, final int id)
    {
        super(name, id);
    }

    /** The field that holds the type of the values the port carries. */
    public abstract DestinationParameter getValueType();

    /**
     * Hands the fields to config, which hands them to setup; an override of config still runs for
     * every initialize.
     */
    protected void initialize(final List fields)
    {
        config(fields);
    }

    protected void config(final List fields)
    {
        setup(fields);
    }

    @Override
    public void reset()
    {
        // Reset goes through finishInitialization, so an override of that method also runs on
        // every reset.
        finishInitialization();
    }

    public void finishInitialization()
    {
        resetState();
    }

    @Override
    public Class getModelClass()
    {
        // The model class is whatever getInstanceClass gives, which by default is the editor type.
        return getInstanceClass();
    }

    public Class getInstanceClass()
    {
        return getEditorType();
    }

    @Override
    protected ModelRef createNew()
    {
        // Creation goes through createInstance to createState, so an override of createInstance
        // controls what createNew returns.
        return createInstance();
    }

    @Override
    protected ModelRef createInstance()
    {
        return createState();
    }
}
