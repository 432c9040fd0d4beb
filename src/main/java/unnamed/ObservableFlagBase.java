/*
 * Holds a boolean that starts false and notifies registered ValueListener objects when it changes.
 * Writes flow requestValue, then doSetValue, then setValue, then applyValue, and both setValue and
 * applyValue skip a value equal to the current one. A real change records itself under the context
 * key, updates the field, calls onValueChanged with the old value, and then fires this instance's
 * listener list. Listener lists live in one static map keyed by instance; the map is created on
 * first registration, and an entry is removed when its list empties or the instance is disposed.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

import java.util.HashMap;

public abstract class ObservableFlagBase extends BaseObject implements ObjectHandle
{

  protected boolean value = false;

  protected ObservableFlagBase()
  {
  }

  protected final void initializeFlag()
  {

  }

  @Override
  public void dispose()
  {
    assert MasterRegistry.supportsRamonaCodeGen(! isDisposed());

    // Drops this instance's listener list, since the static map would otherwise keep both the
    // instance and its listeners reachable.
    if (listenerMap != null)
      listenerMap.remove(this);

    super.dispose();
  }

  public ResolvedNode resolveNode()
  {
    return (ResolvedNode) ModelRegistry.getInstance().resolve((ResolvedNode) this);
  }

  public ObjectContext getContext()
  {
    return ObjectContext.INSTANCE;
  }

  public BoolParameterRef createHandle()
  {
    assert isInitialized();
    // Builds a new handle on each call, so each notification gets its own handle.
    return new BoolParameterRef(this, getContext().getKey());
  }

  @Override
  public boolean getValue()
  {
    assert isInitialized();

    return value;
  }

  public final void requestValue(boolean i)
  {
    assert isInitialized();
    doSetValue(i);
  }

  protected void doSetValue(boolean i)
  {
    assert isInitialized();

    setValue(i);
  }

  public final void setValue(boolean i)
  {
    if (i == value)
      return;
    applyValue(i);
  }

  protected void applyValue(boolean i)
  {
    assert isInitialized();
    if (i != value)
    {
      // The change is recorded with the new value before the field is updated.
      recordChange(getContext().getKey(), this, i);
      boolean prev = value;
      value = i;

      // The hook runs before listeners fire, so an override sees the new value already stored and
      // acts before any listener.
      onValueChanged(prev);

      if (listenerMap != null)
      {
        ListenerList lf = (ListenerList) listenerMap.get(this);
        if (lf != null)
          lf.fireValueChanged(createHandle(), i, prev);
      }
    }
  }

  protected void onValueChanged(boolean previousValue)
  {
    assert isInitialized();
  }

  /** Listener lists of all instances, created on first registration. */
  private static HashMap listenerMap;

  public void addListener(ValueListener listener)
  {
    assert MasterRegistry.supportsRamonaCodeGen(listener != null);
    assert isInitialized();
    assert MasterRegistry.supportsRamonaCodeGen(! isDisposed());
    
    if (listenerMap == null)
      listenerMap = new HashMap<>(1);

    ListenerList lf = (ListenerList) listenerMap.get(this);
    if (lf == null)
    {
      lf = new ListenerList();
      listenerMap.put(this, lf);
    }
    lf.addListener(listener);
  }
  
  public void removeListener(ValueListener listener)
  {
    assert isInitialized();
    assert MasterRegistry.supportsRamonaCodeGen(listenerMap != null);
        
    if (listenerMap != null)
    {
      ListenerList lf = (ListenerList) listenerMap.get(this);
      if (lf != null)
      {
        lf.removeListener(listener);
        
        // Removing the last listener also removes the map entry, so no empty list stays behind.
        if (lf.getListenerCount() == 0)
          listenerMap.remove(this);
      }
    }
  }

  @Override
  public BaseDescriptor getInfo()
  {
    return getContext();
  }

  @Override
  public ChannelRef getNode()
  {
    return resolveNode();
  }

  @Override
  public ObjectSource getSource()
  {
    return getContext();
  }

  @Override
  public BaseObject getSelfNode()
  {
    return resolveNode();
  }

  @Override
  public ModulationSpec getModulationSpec()
  {
    return getContext();
  }

  @Override
  public OwnerNode getOwnerNode()
  {
    return resolveNode();
  }

  @Override
  public ModelRef getNodeRuntime()
  {
    return resolveNode();
  }

  @Override
  public CurveSpec getTypeInfo()
  {
    return getContext();
  }

  @Override
  public Object clone()
  {
    return resolveNode();
  }

}
