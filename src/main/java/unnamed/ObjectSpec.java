/*
 * Routes the ModelDescriptor hooks to named steps. registerCommands declares the superclass, which
 * sets up the shared field list. collectProperties calls addFields, and postRegister calls
 * register. getSettingsClass and createModelRef answer through getObjectClass and createObject.
 * Every int and reference field accessor throws IllegalArgumentException, so any field id that
 * reaches this level was claimed by no class in the chain.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * The descriptor of an object class of the model schema (HardwareActionMapping, the preset classes
 * ...): a ModelDescriptor whose generated subclasses name its steps declareSuperClass /
 * setSuperClass (set up, with the field list), addFields (collect fields), register (reset),
 * getObjectClass (model class) and createObject (new object). A class reads, writes and observes
 * its int and reference fields on an object by field id; it answers the ids of its own fields and
 * hands every other id to its superclass; here no id is left.
 */
public class ObjectSpec extends ModelDescriptor
{
    /** The list a class's setup collects its fields in (ModelDescriptor's field list). */
    public static final List<Object> INSTANCE = DEFAULT_FIELDS;

    public ObjectSpec(final String name, final int id)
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
        // The list handed to setup is the shared DEFAULT_FIELDS list itself, not a list made for
        // each class.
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
        // Both the double and the int overload of addField simply append, so fields keep the order
        // in which they are added.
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
        // There is no model class at this level, so getSettingsClass answers null as well.
        return null;
    }

    @Override
    protected ModelRef createModelRef()
    {
        return createObject();
    }

    protected ModelRef createObject()
    {
        // No object is made here, so createModelRef answers null the same way.
        return null;
    }

    protected void addField(final IntFieldSpec field, final List fields)
    {
        fields.add(field);
    }

    /*
     * The int fields of an object by id: store (and setIntDirect) write the field, set sets the
     * value as its setter does (recorded for undo), change as its change step does.
     */

    protected void setIntDirect(final ModelRef object, final int id, final int value)
    {
        // An int field access that reaches here means no class claimed the id; for example,
        // readInt on a class named Foo with id 7 throws with the message Foo has no int field 7.
        throw noField("int", id);
    }

    public int getInt(final ModelRef object, final int id)
    {
        throw noField("int", id);
    }

    protected void storeInt(final ChannelRef object, final int id, final int value)
    {
        throw noField("int", id);
    }

    public int readInt(final ChannelRef object, final int id)
    {
        throw noField("int", id);
    }

    public void setInt(final ChannelRef object, final int id, final int value)
    {
        throw noField("int", id);
    }

    public void changeInt(final ChannelRef object, final int id, final int value)
    {
        throw noField("int", id);
    }

    public void addIntListener(final ChannelRef object, final int id, final ValueListener listener)
    {
        throw noField("int", id);
    }

    public void removeIntListener(final ChannelRef object, final int id, final ValueListener listener)
    {
        throw noField("int", id);
    }

    /** The reference fields of an object by id; a DestinationParameter of the class reads them here. */
    protected void storeRef(final ChannelRef object, final int id, final ModelRef value)
    {
        throw noField("reference", id);
    }

    public ModelRef readRef(final ChannelRef object, final int id)
    {
        throw noField("reference", id);
    }

    @Override
    public ModelRef getChannelField(final ChannelRef channel, final int fieldId)
    {
        // The channel field accessors of ModelDescriptor go through the reference field methods,
        // so an unknown id throws here too.
        return readRef(channel, fieldId);
    }

    @Override
    protected void setChannelField(final ChannelRef channel, final int fieldId, final ModelRef value)
    {
        storeRef(channel, fieldId, value);
    }

    private IllegalArgumentException noField(final String kind, final int id)
    {
        // The exception is returned rather than thrown so that each accessor can throw it as its
        // last statement, and methods with a return type need no dummy return.
        return new IllegalArgumentException(getName() + " has no " + kind + " field " + id);
    }
}
