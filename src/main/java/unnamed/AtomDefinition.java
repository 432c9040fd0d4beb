/*
 * Routes typed reads and writes of parameter values, string and boolean, from a generic state or
 * object to per-class methods keyed by id. Each generic entry point casts to T and calls the
 * matching getter or setter, which subclasses override for their own ids while calling super for
 * the rest. Parameters are collected by populateParams and addParameter into one list shared by
 * all atom definitions.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ObjectState;

/**
 * The descriptor of a generated atom class (ControlAtom's ParameterImpl): its parameters, and the
 * routing of their values by id. Each level handles its own ids and hands any other to its
 * superclass; this, the first level, has none, so an id that reaches it is refused.
 */
public abstract class AtomDefinition<T> extends AtomBase
{
    /** The list the atom classes' parameters are collected in (see ModelDescriptor.DEFAULT_FIELDS). */
    public static final List<Object> PARAMETER_LIST = DEFAULT_FIELDS;

    protected AtomDefinition(final String name, final int id)
    {
        super(name, id);
    }

    /** The class of the atoms this describes. */
    public abstract Class getAtomClass();

    @Override
    public Class getModelClass()
    {
        // The model class is always the atom class.
        return getAtomClass();
    }

    /** Collects the parameters of this class into PARAMETER_LIST. */
    public void populateDefaults()
    {
        // PARAMETER_LIST is a single static list for all atom definitions, so calling this for
        // several classes collects all their parameters together.
        populateParams(PARAMETER_LIST);
    }

    /** Adds the parameters of this class to the list; a subclass adds its own after its super's. */
    protected void populateParams(final List parameters)
    {
        setup(parameters);
    }

    /** Adds a parameter of this class to the list; it is read and written by name. */
    protected void addParameter(final AttributeDefinition parameter, final List parameters)
    {
        // Both steps are needed: the list collects the parameter, and addAttribute registers it
        // with this descriptor.
        parameters.add(parameter);
        addAttribute(parameter);
    }

    /* A string parameter's value as its StringParameter reads and stores it. */

    @Override
    @SuppressWarnings("unchecked")
    public String readString(final ObjectState state, final int code)
    {
        // The cast to T is unchecked, so nothing is verified here. At this level getStringValue
        // throws for every code, so only a subclass that handles the code returns a value.
        return getStringValue((T) state, code);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void storeString(final ObjectState state, final int code, final String value)
    {
        // Same routing for writes; an id no subclass handles ends in IllegalArgumentException.
        setStringValue((T) state, code, value);
    }

    /* A boolean parameter's value as its BooleanParameter2 reads and stores it. */

    @Override
    @SuppressWarnings("unchecked")
    public boolean readFlag(final BaseObject object, final int fieldId)
    {
        // Booleans use the same routing: the field id goes to getBooleanValue, which a subclass
        // overrides for its own ids.
        return getBooleanValue((T) object, fieldId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeFlag(final BaseObject object, final int fieldId, final boolean value)
    {
        setBooleanValue((T) object, fieldId, value);
    }

    private IllegalArgumentException noParameter(final int id)
    {
        // For example, a descriptor named Foo asked for id 12 gives "Foo has no parameter 12".
        return new IllegalArgumentException(getName() + " has no parameter " + id);
    }

    /** Writes the field of the parameter directly. */
    protected void setStringValue(final T atom, final int id, final String value)
    {
        // This is the end of the chain: every id that no subclass claims is refused here.
        throw noParameter(id);
    }

    public String getStringValue(final T atom, final int id)
    {
        throw noParameter(id);
    }

    /** Sets the parameter through its setter. */
    public void setStringParam(final T atom, final int id, final String value)
    {
        throw noParameter(id);
    }

    /** Sets the parameter's field through its field setter. */
    public void setStringField(final T atom, final int id, final String value)
    {
        throw noParameter(id);
    }

    /** setStringField with the string a value holds. */
    public void setModulationField(final T atom, final int id, final ObjectValue value)
    {
        // As with the other setters, this level refuses every id.
        throw noParameter(id);
    }

    /** setStringParam with the string a value holds. */
    public void setModulationParam(final T atom, final int id, final ObjectValue value)
    {
        throw noParameter(id);
    }

    protected void setBooleanValue(final T atom, final int id, final boolean value)
    {
        throw noParameter(id);
    }

    public boolean getBooleanValue(final T atom, final int id)
    {
        throw noParameter(id);
    }

    public void setBooleanField(final T atom, final int id, final boolean value)
    {
        throw noParameter(id);
    }

    public void setBooleanParam(final T atom, final int id, final boolean value)
    {
        throw noParameter(id);
    }

    /** setBooleanField with the boolean a value holds. */
    public void setModulationValue(final T atom, final int id, final ObjectValue value)
    {
        throw noParameter(id);
    }

    /** setBooleanParam with the boolean a value holds. */
    public void setModulationTarget(final T atom, final int id, final ObjectValue value)
    {
        throw noParameter(id);
    }
}
