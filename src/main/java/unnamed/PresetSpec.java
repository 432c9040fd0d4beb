/*
 * By default the spec declares its superclass, adds ObjectSpec's fields, does nothing on init,
 * names no model class and makes no object. Every per-id field accessor fails with an
 * IllegalArgumentException, so a subclass must answer its own ids before any access succeeds.
 * Reference access coming through ObjectSpec is cast to ModelObject before it reaches the override
 * hooks.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

/**
 * The descriptor of a preset class (DecimalValuePreset, DestinationRoutingPreset...), an ObjectSpec:
 * a preset class reads, writes and observes its double and reference fields on an object by field
 * id; it answers the ids of its own fields and hands every other id to its superclass; here no id
 * is left. Some preset classes name the steps resetToDefaults / addDefaults (set up, with the field
 * list), onInit (reset), getRoutingClass (model class) and createRoutingOverride (new object); each
 * hands on to the ObjectSpec step.
 */
public class PresetSpec extends ObjectSpec
{
    /**
     * The name goes to ObjectSpec, and getName later feeds it into the noField error text.
     */
    public PresetSpec(final String name, final int id)
    {
        super(name, id);
    }

    @Override
    public void registerCommands()
    {
        // An override of resetToDefaults that does not call this version skips declareSuperClass.
        resetToDefaults();
    }

    public void resetToDefaults()
    {
        declareSuperClass();
    }

    @Override
    protected void collectProperties(final List fields)
    {
        // This is the only path by which ObjectSpec's addFields runs here; an addDefaults override
        // that skips super leaves those fields out of the list.
        addDefaults(fields);
    }

    protected void addDefaults(final List fields)
    {
        addFields(fields);
    }

    /** Adds a reference field of this class to the list; it is one of the class's child slots. */
    protected void registerParameter(final DestinationParameter field, final List fields)
    {
        addField(field, fields);
    }

    /** Same as setAttribute. */
    protected void setFlag(final String attribute, final Boolean value)
    {
        setAttribute(attribute, value);
    }

    @Override
    public void register()
    {
        // onInit does nothing here, so register has no effect unless a subclass overrides onInit.
        onInit();
    }

    public void onInit()
    {
    }

    @Override
    public Class getObjectClass()
    {
        // getRoutingClass answers null here, so without an override the spec names no model class.
        return getRoutingClass();
    }

    public Class getRoutingClass()
    {
        return null;
    }

    @Override
    protected ModelRef createObject()
    {
        // createRoutingOverride answers null here, so without an override no object is made.
        return createRoutingOverride();
    }

    protected ModelRef createRoutingOverride()
    {
        return null;
    }

    /*
     * The double fields of an object by id: store writes the field, set sets the value as its
     * setter does (recorded for undo), change as its change step does.
     */

    protected void storeDouble(final ChannelRef object, final int id, final double value)
    {
        // Until a subclass handles the id, callers get the noField exception; the same holds for
        // every accessor that follows.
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
        // The exception is only built here and is thrown by each caller; for a spec named
        // "decimal" and id 7, the message reads "decimal has no field 7".
        return new IllegalArgumentException(getName() + " has no field " + id);
    }
    /*
     * The reference fields of an object by id: setValueOverride writes the field (ObjectSpec's
     * store), getValueOverride reads it; the others set it as the object's setters do. A listener is
     * added by setReferenceOverride and removed by storeReference.
     */

    @Override
    protected void storeRef(final ChannelRef object, final int id, final ModelRef value)
    {
        // The cast throws ClassCastException for a ChannelRef that is not a ModelObject; otherwise
        // an id no subclass handles ends in the noField exception from setValueOverride.
        setValueOverride((ModelObject) object, id, value);
    }

    @Override
    public ModelRef readRef(final ChannelRef object, final int id)
    {
        // Uses the same cast as storeRef; reads reach getValueOverride, which throws for any id no
        // subclass answers.
        return getValueOverride((ModelObject) object, id);
    }

    protected void setValueOverride(final ModelObject object, final int id, final ModelRef value)
    {
        throw noField(id);
    }

    public ModelRef getValueOverride(final ModelObject object, final int id)
    {
        throw noField(id);
    }

    public void applyValueOverride(final ModelObject object, final int id, final ModelRef value)
    {
        throw noField(id);
    }

    public void storeValueOverride(final ModelObject object, final int id, final ModelRef value)
    {
        throw noField(id);
    }

    protected void setReferenceOverride(final ModelObject object, final int id, final ValueListener listener)
    {
        throw noField(id);
    }

    protected void storeReference(final ModelObject object, final int id, final ValueListener listener)
    {
        throw noField(id);
    }
}
