/*
 * Holds a hardware mapping's engine action id and target object, and uses
 * HardwareActionMapping.INSTANCE as its descriptor. The id changes through setEngineActionId,
 * which skips equal values, and then changeEngineActionId. That method records the change under
 * the descriptor's engine-action-id field, updates the field, and notifies the listeners with the
 * new and the old value.
 */
package unnamed;

import com.drarovan.ramona.core.IntParameterRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A mapping of a hardware control to an action of the engine (see HardwareActionMapping): the
 * engine's id of the action and the object it acts on. A change of the action id is recorded for
 * undo and then told to its listeners.
 */
public class ActionMapping extends ModelRef
{
    /** Written directly by HardwareActionMapping. */
    int engineActionId;
    LayerRef targetObject;
    private final ListenerList engineActionIdListeners = new ListenerList();

    @Override
    public BaseDescriptor getDescriptor()
    {
        return HardwareActionMapping.INSTANCE;
    }

    /** The id of the object in its document (field 14 of the schema's objects). */
    public int getObjectId()
    {
        return getId();
    }

    public LayerRef getTargetObject()
    {
        return targetObject;
    }

    public int getEngineActionId()
    {
        return engineActionId;
    }

    public void setEngineActionId(final int engineActionId)
    {
        if (engineActionId == this.engineActionId)
            return;
        changeEngineActionId(engineActionId);
    }

    protected void changeEngineActionId(final int engineActionId)
    {
        // The check repeats here because the method is protected and can be reached without
        // setEngineActionId. Example: going from 3 to 5 records 5, sets the field to 5 and tells
        // the listeners 5 with old value 3; a second call with 5 does nothing.
        if (engineActionId != this.engineActionId)
        {
            final IntFieldSpec key = HardwareActionMapping.INSTANCE.getEngineActionId();
            // Recorded while the old value is still in the field.
            recordChange(key, this, engineActionId);
            final int old = this.engineActionId;
            this.engineActionId = engineActionId;
            // Listeners get a parameter reference to this object's engine action id field.
            engineActionIdListeners.fireValueChanged(new IntParameterRef(this, key), engineActionId, old);
        }
    }

    public void addEngineActionIdListener(final ValueListener listener)
    {
        engineActionIdListeners.addListener(listener);
    }

    public void removeEngineActionIdListener(final ValueListener listener)
    {
        engineActionIdListeners.removeListener(listener);
    }
}
