/*
 * Gives model objects three shared pieces: access state read through ModelRef's canAccess and
 * isDisposed; one recordChange path that every property setter reports through before its value
 * changes; and abstract accessors grouped by level, where each level's object is reachable under
 * two or three names that a subclass must all answer.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.NodeRef;

/**
 * Base of the generated model objects whose properties record their changes with notifyChange.
 * The generated subclasses give the object's copy (held by the model registry) and descriptor under
 * one accessor per level, named by each subclass; this class declares every naming.
 */
public abstract class ObservableItem extends ModelRef implements Editor, ClipRef, Provider, NodeRef
{
    /**
     * True while the object may be read and changed (see canAccess).
     */
    public boolean isAttached()
    {
        return canAccess();
    }

    /** Same as isDisposed. */
    public boolean isFrozen()
    {
        // Both isFrozen and isIterating report disposal, so a disposed object is both frozen and
        // iterating, and a live one is neither.
        return isDisposed();
    }

    /** Same as isDisposed. */
    public boolean isIterating()
    {
        return isDisposed();
    }

    /**
     * Records, before the change, that the property key of owner gets newValue.
     */
    protected void notifyChange(final PropertyDescriptor key, final ObservableItem owner, final Object newValue)
    {
        // Every notify and save variant below ends in this same recordChange call; the typed ones
        // differ only in that double and boolean values are boxed first.
        recordChange(key, owner, newValue);
    }

    /** Same as notifyChange. */
    protected void notifyBeforeChange(final PropertyDescriptor key, final ObservableItem owner, final Object newValue)
    {
        recordChange(key, owner, newValue);
    }

    /** Same as notifyChange. */
    protected void saveDoubleValue(final PropertyDescriptor key, final ObservableItem owner, final double newValue)
    {
        recordChange(key, owner, newValue);
    }

    /** Same as notifyChange. */
    protected void saveEnumValue(final PropertyDescriptor key, final ObservableItem owner, final Enum<?> newValue)
    {
        recordChange(key, owner, newValue);
    }

    /** Same as notifyChange. */
    protected void saveBooleanValue(final PropertyDescriptor key, final ObservableItem owner, final boolean newValue)
    {
        recordChange(key, owner, newValue);
    }

    // the view of the object
    public abstract com.drarovan.ramona.core.ChannelRef getChannelRef();

    public abstract NodeRef getNode();

    // the object level
    public abstract ControlGroup getControlGroup();

    /**
     * The second name of the object level's group; a subclass must answer it alongside
     * getControlGroup.
     */
    public abstract ControlGroup getOwner();

    public abstract ObservableItem getObservableItem();

    public abstract ObservableItem getHost();

    // the Editor level
    public abstract DeviceRef getDeviceRef();

    public abstract DeviceRef getSpec();

    public abstract Editor getEditor();

    // the Definition level
    public abstract OwnerRef getOwnerRef();

    public abstract Definition getDefinition();

    // the Provider level
    public abstract ModulationSpec getModulationSpec();

    public abstract ModulationSpec getTypeInfo();

    /**
     * Unlike getChannelRef, which names the core ChannelRef in full, this unqualified ChannelRef
     * is the type from this package, because only the core ModelRef and NodeRef are imported.
     */
    public abstract ChannelRef getProvider();

    // the ModelRef level
    public abstract ModelRef getModelRef();

    public abstract ModelRef getController();

    public abstract CurveSpec getCurveSpec();

    public abstract CurveSpec getCategory();
}
