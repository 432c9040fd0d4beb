package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * The descriptor of a preset class (DecimalValuePreset...): a ModelDescriptor whose generated
 * subclasses name its steps declareSuperClass / setSuperClass (set up, with the field list),
 * addFields (collect fields), register (reset), getObjectClass (model class) and createObject (new
 * object). A preset class reads, writes and observes its double fields on an object by field id;
 * it answers the ids of its own fields and hands every other id to its superclass; here no id is
 * left.
 */
public class PresetSpec extends ModelDescriptor
{
    /** The list a preset class's setup collects its fields in (ModelDescriptor's field list). */
    public static final List<Object> INSTANCE = DEFAULT_FIELDS;

    public PresetSpec(final String name, final int id)
    {
        super(name, id);
    }

    @Override
    public void registerCommands()
    {
        declareSuperClass();
    }

    public void declareSuperClass()
    {
        setSuperClass(INSTANCE);
    }

    /** Collects the fields of the class and its superclasses in the list. */
    protected void setSuperClass(final List fields)
    {
        setup(fields);
    }

    @Override
    protected void collectProperties(final List fields)
    {
        addFields(fields);
    }

    /** Adds the fields of this class to the list; a subclass adds its own after its super's. */
    protected void addFields(final List fields)
    {
    }

    protected void addField(final DoubleFieldSpec field, final List fields)
    {
        fields.add(field);
    }

    @Override
    public void postRegister()
    {
        register();
    }

    public void register()
    {
    }

    @Override
    public Class getSettingsClass()
    {
        return getObjectClass();
    }

    public Class getObjectClass()
    {
        return null;
    }

    @Override
    protected ModelRef createModelRef()
    {
        return createObject();
    }

    protected ModelRef createObject()
    {
        return null;
    }

    /*
     * The double fields of an object by id: store writes the field, set sets the value as its
     * setter does (recorded for undo), change as its change step does.
     */

    protected void storeDouble(final ChannelRef object, final int id, final double value)
    {
        throw noField(id);
    }

    public double readDouble(final ChannelRef object, final int id)
    {
        throw noField(id);
    }

    public void setDouble(final ChannelRef object, final int id, final double value)
    {
        throw noField(id);
    }

    public void changeDouble(final ChannelRef object, final int id, final double value)
    {
        throw noField(id);
    }

    public void addDoubleListener(final ChannelRef object, final int id, final ValueListener listener)
    {
        throw noField(id);
    }

    public void removeDoubleListener(final ChannelRef object, final int id, final ValueListener listener)
    {
        throw noField(id);
    }

    private IllegalArgumentException noField(final int id)
    {
        return new IllegalArgumentException(getName() + " has no double field " + id);
    }
}
