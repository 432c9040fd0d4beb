/*
 * Supplies the base of a descriptor chain in which every value access is looked up by numeric id.
 * Subclasses override the typed get, set, store, apply, listener and invoke methods for their own
 * ids, and any call that reaches this class throws the IllegalArgumentException built by
 * noParameter. ModelDescriptor's hooks are each forwarded to a method here with an inert default:
 * no parameters registered, an empty finish, and null for class, path and new model. The only
 * state is a name-keyed property map filled by setProperty.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelRef;

/**
 * The descriptor of a model class whose values are parameters: it lists them and reads, writes and
 * observes their values on an object of the class by parameter id. A class answers the ids of its
 * own parameters and hands every other id to its superclass; here no id is left.
 * <p>
 * Its steps join those of ModelDescriptor: registerParameters is the last name of the setup steps,
 * finish of reset, getTargetClass of getModelClass, getPathName of getPath and createModel of
 * createNew.
 */
public class ParameterKeySink extends ModelDescriptor
{
    /** The list a class's setup collects its parameters in (ModelDescriptor's field list). */
    public static final List<Object> DEFAULT_PARAMETERS = DEFAULT_FIELDS;

    /**
     * Filled only by setProperty; HashMap keeps one value per name, so setting the same name twice
     * keeps the later value, and a null value is accepted.
     */
    private final Map<String, Object> properties = new HashMap<>();

    public ParameterKeySink(final String name, final int id)
    {
        super(name, id);
    }

    @Override
    public void addProperties()
    {
        registerParameters();
    }

    public void registerParameters()
    {
        // setup receives the static list shared by all instances, not a new one, because
        // DEFAULT_PARAMETERS is only another name for DEFAULT_FIELDS.
        setup(DEFAULT_PARAMETERS);
    }

    @Override
    protected void collectProperties(final List fields)
    {
        // Routes ModelDescriptor's field collection into registerParameters(list), which adds
        // nothing in this class.
        registerParameters(fields);
    }

    /** Adds the parameters of this class to the list; a subclass adds its own after its super's. */
    protected void registerParameters(final List parameters)
    {
    }

    /** Adds a reference field of this class to the list; it is one of the class's child slots. */
    protected void addParameter(final DestinationParameter field, final List parameters)
    {
        addField(field, parameters);
    }

    /**
     * Overloads are picked by the argument's declared type. A field declared as
     * DestinationParameter goes through addField, while the same object passed as an Object lands
     * here and is appended to the list directly.
     */
    protected void addParameter(final Object parameter, final List parameters)
    {
        parameters.add(parameter);
    }

    /** Marks the class with a property (for one, "not_engine"). */
    public void setProperty(final String name, final Object value)
    {
        properties.put(name, value);
    }

    @Override
    public void resetState()
    {
        // Forwards the reset hook to finish, which does nothing here.
        finish();
    }

    public void finish()
    {
    }

    /** Whether the values stay with the editor. */
    public boolean isEditorOnly()
    {
        // With the defaults here, values are not editor-only and are saved with the document; a
        // subclass changes either by overriding.
        return false;
    }

    /** Whether the values are written into the document. */
    public boolean isSavedWithDocument()
    {
        return true;
    }

    @Override
    public Class getStateClass()
    {
        // The state class comes from getTargetClass, which is null in this class, so getStateClass
        // returns null unless a subclass overrides getTargetClass.
        return getTargetClass();
    }

    public Class getTargetClass()
    {
        return null;
    }

    @Override
    public String getPath()
    {
        // The path is forwarded the same way: null until getPathName is overridden.
        return getPathName();
    }

    public String getPathName()
    {
        return null;
    }

    @Override
    protected ModelRef createState()
    {
        // createState returns createModel's result, null here, so a base instance creates no model
        // object.
        return createModel();
    }

    protected ModelRef createModel()
    {
        return null;
    }

    /** The object of the class that is shared, or null when the class has none. */
    public ModelRef getModelInstance()
    {
        return null;
    }

    /** A reference field's object, as the field reads it (see DestinationParameter). */
    @Override
    public ModelRef getChannelField(final ChannelRef channel, final int fieldId)
    {
        // Casts the channel to ModelNode, so any other ChannelRef fails with ClassCastException
        // before the lookup. It then reads the reference field through getModel(ModelNode, int),
        // which throws in this class: fieldId 3, for example, gives an IllegalArgumentException.
        return getModel((ModelNode) channel, fieldId);
    }

    /*
     * The values of an object by parameter id: set writes the field, store sets the value as its
     * setter does, apply as its update step does; a listener is added by set (or apply) and removed
     * by store. Each operation has an overload for a SinkTarget and one for a ModelNode.
     */

    protected void setInt(final ModelRef model, final int path, final int value)
    {
        // The int set/get pair takes a ModelRef rather than a SinkTarget, and the int store, apply
        // and listener methods exist only for a ModelNode; the double and boolean families have
        // both overloads.
        throw noParameter(path);
    }

    public int getInt(final ModelRef model, final int path)
    {
        // Throwing satisfies the int return type; nothing is read from the model, and the
        // exception carries the path as the missing id.
        throw noParameter(path);
    }

    protected void setInt(final ModelNode node, final int path, final int value)
    {
        throw noParameter(path);
    }

    public int getInt(final ModelNode node, final int path)
    {
        throw noParameter(path);
    }

    public void storeInt(final ModelNode node, final int path, final int value)
    {
        throw noParameter(path);
    }

    public void applyInt(final ModelNode node, final int path, final int value)
    {
        throw noParameter(path);
    }

    public void setListener(final ModelNode node, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    public void storeListener(final ModelNode node, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    protected void setDouble(final SinkTarget target, final int path, final double value)
    {
        throw noParameter(path);
    }

    public double getDouble(final SinkTarget target, final int path)
    {
        throw noParameter(path);
    }

    public void storeDouble(final SinkTarget target, final int path, final double value)
    {
        throw noParameter(path);
    }

    public void applyDouble(final SinkTarget target, final int path, final double value)
    {
        throw noParameter(path);
    }

    public void applyDoubleListener(final SinkTarget target, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    public void storeDoubleListener(final SinkTarget target, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    protected void setDouble(final ModelNode node, final int path, final double value)
    {
        throw noParameter(path);
    }

    public double getDouble(final ModelNode node, final int path)
    {
        throw noParameter(path);
    }

    public void storeDouble(final ModelNode node, final int path, final double value)
    {
        throw noParameter(path);
    }

    public void applyDouble(final ModelNode node, final int path, final double value)
    {
        throw noParameter(path);
    }

    public void applyDoubleListener(final ModelNode node, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    public void storeDoubleListener(final ModelNode node, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    protected void setBoolean(final SinkTarget target, final int path, final boolean value)
    {
        throw noParameter(path);
    }

    public boolean getBoolean(final SinkTarget target, final int path)
    {
        throw noParameter(path);
    }

    public void storeBoolean(final SinkTarget target, final int path, final boolean value)
    {
        throw noParameter(path);
    }

    public void applyBoolean(final SinkTarget target, final int path, final boolean value)
    {
        throw noParameter(path);
    }

    public void applyBooleanListener(final SinkTarget target, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    public void storeBooleanListener(final SinkTarget target, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    protected void setBoolean(final ModelNode node, final int path, final boolean value)
    {
        throw noParameter(path);
    }

    public boolean getBoolean(final ModelNode node, final int path)
    {
        throw noParameter(path);
    }

    public void storeBoolean(final ModelNode node, final int path, final boolean value)
    {
        throw noParameter(path);
    }

    public void applyBoolean(final ModelNode node, final int path, final boolean value)
    {
        throw noParameter(path);
    }

    public void applyBooleanListener(final ModelNode node, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    public void storeBooleanListener(final ModelNode node, final int path, final ValueListener listener)
    {
        throw noParameter(path);
    }

    protected void setModel(final SinkTarget target, final int path, final ModelRef refs)
    {
        throw noParameter(path);
    }

    public ModelRef getModel(final SinkTarget target, final int id)
    {
        throw noParameter(id);
    }

    protected void setModel(final ModelNode node, final int path, final ModelRef refs)
    {
        throw noParameter(path);
    }

    public ModelRef getModel(final ModelNode node, final int id)
    {
        throw noParameter(id);
    }

    /** Runs the action with this id on target with the arguments in their declared order. */
    public Object invoke(final SinkTarget target, final int id, final List arguments)
    {
        // The arguments list is never read here; only the id goes into the exception.
        throw noParameter(id);
    }

    public Object invoke(final ModelNode node, final int id, final List arguments)
    {
        throw noParameter(id);
    }

    private IllegalArgumentException noParameter(final int id)
    {
        // Builds the exception but does not throw it; callers write throw noParameter(id). The
        // message joins getName() with the id, so a descriptor whose getName() gives "track" with
        // id 7 reports "track has no parameter 7".
        return new IllegalArgumentException(getName() + " has no parameter " + id);
    }
}
