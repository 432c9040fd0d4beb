/*
 * Holds one double value for a parameter and sends every write through setValue, applyValue,
 * setValueIfChanged and then updateValue. updateValue records the change under the owner
 * container's value key, stores the value, runs the onValueChanged hook and finally notifies the
 * listeners registered for this instance. Listener lists sit in one static map shared by all
 * instances; the map is created on the first registration and an entry is dropped when its list
 * empties or the parameter is destroyed. Most public operations are final wrappers that assert
 * attachment and then call an abstract hook. getOwnerContainer throws here, so every method that
 * reaches it needs a subclass to override it.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ObjectRef;

/**
 * Base class for automation parameters holding a value and child point items.
 * Value listeners are kept in a shared map keyed by parameter.
 */
public abstract class AbstractAutomationParam extends ParameterBase4 implements ValueListenable {
	protected double value = 0;

	/**
	 * Keyed by the parameter instance itself and shared across every instance; it stays null until
	 * the first addValueListener call, which is why each reader checks for null first.
	 */
	private static HashMap<AbstractAutomationParam, ListenerList> listenerMap;

	protected AbstractAutomationParam() {
	}

	protected final void prepare() {
	}

	public abstract DisplayItem getDisplayItem();

	public ParamContainer getOwnerContainer() {
		// Many methods depend on this one: getParameterRef, updateValue, getObjectRef,
		// getContainerNode, getCategory and getOwnerRef all throw unless a subclass overrides it.
		throw new IllegalStateException();
	}

	@Override
	public DoubleParameterRef getParameterRef() {
		assert isAttached();
		return new DoubleParameterRef(this, getOwnerContainer().getValueKey());
	}

	public double getValue() {
		assert isAttached();
		return value;
	}

	public final void setValue(double value) {
		assert isAttached();
		applyValue(value);
	}
	
	protected void applyValue(double value) {
		assert isAttached();
		assert isAttached();
		
		setValueIfChanged(value);
	}
	
	/**
	 * The test uses primitive ==, so 0.0 and -0.0 count as equal and the write is skipped, while
	 * NaN never equals itself and always goes on to updateValue.
	 */
	public final void setValueIfChanged(double value) {
		if (value == this.value) {
			return;
		}
		updateValue(value);
	}
	
	protected void updateValue(double value) {
		assert isAttached();
		if (value != this.value) {
			// The order is record, assign, hook, listeners, so the hook and the listeners both see
			// the new value already stored, and old is kept for them.
			recordValueChange(getOwnerContainer().getValueKey(), this, value);
			double old = this.value;
			this.value = value;
			onValueChanged(old);
			if (listenerMap != null) {
				ListenerList listenerList = listenerMap.get(this);
				if (listenerList != null) {
					// Listeners receive the new value before the old one, together with a freshly
					// built parameter ref.
					listenerList.fireValueChanged(getParameterRef(), value, old);
				}
			}
		}
	}
	
	protected void onValueChanged(double old) {
		assert isAttached();
		
	}
	

	public void addValueListener(ValueListener listener) {
		assert MasterRegistry.supportsRamonaCodeGen(listener != null);
		assert isAttached();
		assert MasterRegistry.supportsRamonaCodeGen(!(isDisposed()));
		if (listenerMap == null) {
			// Capacity 1, because most parameters carry no listeners and the map is filled one
			// entry at a time.
			listenerMap = new HashMap<>(1);
		}
		ListenerList listenerList = listenerMap.get(this);
		if (listenerList == null) {
			listenerList = new ListenerList();
			listenerMap.put(this, listenerList);
		}
		listenerList.addListener(listener);
	}


	public void removeValueListener(ValueListener listener) {
		assert isAttached();
		assert MasterRegistry.supportsRamonaCodeGen(listenerMap != null);
		if (listenerMap != null) {
			ListenerList listenerList = listenerMap.get(this);
			if (listenerList != null) {
				listenerList.removeListener(listener);
				// Removing the emptied list means the map no longer holds the parameter as a key.
				if (listenerList.getListenerCount() == 0) {
					listenerMap.remove(this);
				}
			}
		}
	}
	
	@Override
    public void destroy()
    {
        assert MasterRegistry.supportsRamonaCodeGen(!(isDisposed()));
        if (listenerMap != null)
        {
            // Listeners are dropped before super.destroy runs, so they are never notified during
            // teardown.
            listenerMap.remove(this);
        }
        super.destroy();
    }

	@Override
	public List getChildren() {
		return super.getChildren();
	}

	/**
	 * Get the child point item at the indicated index.
	 * @param idx
	 * @return
	 */
	public PointItem getChildAt(int idx) {
		// The child is cast, so a child that is not a PointItem throws ClassCastException.
		return (PointItem) super.getChildRef(idx);
	}

	public final void deleteItem() {
		assert isAttached();
		onDelete();
	}

	protected abstract void onDelete();

	public final void reset() {
		assert isAttached();
		onReset();
	}
	
	protected abstract void onReset();

	public final void finish() {
		assert isAttached();
		onFinish();
	}
	
	protected abstract void onFinish();

	public final void setPositionValue(double value) {
		assert isAttached();
		applyPosition(value);
	}

	protected abstract void applyPosition(double value);

	@Override
	public final void update() {
		assert isAttached();
		onUpdate();
	}
	
	protected abstract void onUpdate();

	@Override
	public final void start() {
		assert isAttached();
		onStartHook();
	}
	protected abstract void onStartHook();
	
  public final void refresh() {
    assert isAttached();
    onRefresh();
  }
  protected abstract void onRefresh();

	public final void setAmount(double amount) {
		assert isAttached();
		applyAmount(amount);
	}

	protected abstract void applyAmount(double amount);

	@Override
	public final void commit() {
		assert isAttached();
		onCommit();
	}
	protected abstract void onCommit();
	
	@Override
	public final void cancel() {
		assert isAttached();
		onCancel();
	}
	protected abstract void onCancel();

	public final void setOffset(double offset) {
		assert isAttached();
		applyOffset(offset);
	}

	protected abstract void applyOffset(double value);

	public final void setToggled(boolean value) {
		assert isAttached();
		applyToggled(value);
	}

	protected abstract void applyToggled(boolean value);

	public final void setFlag(boolean value) {
		assert isAttached();
		applyFlag(value);
	}

	protected abstract void applyFlag(boolean value);

	public final void activate() {
		assert isAttached();
		onActivate();
	}
	protected abstract void onActivate();

	public final void deactivate() {
		assert isAttached();
		onDeactivate();
	}
	protected abstract void onDeactivate();
	
	@Override
    public ContainerNode getContainerNode()
    {
        return getOwnerContainer();
    }
	
	@Override
    public ParameterBase4 getDisplayParameter()
    {
        return getDisplayItem();
    }
	
	@Override
    public ModelRef getDisplayModel()
    {
        return getDisplayItem();
    }
	
	@Override
    public Category getCategory()
    {
        return getOwnerContainer();
    }
	
	@Override
    public ObjectRef getObjectRef()
    {
		assert isAttached();
        return new ObjectRef(this, getOwnerContainer().getObjectKey());
    }
	
	
  public final void clearState() {
    assert isAttached();
    onClear();
  }
  
	protected abstract void onClear();
  
	@Override
	public Object clone() {
		return getDisplayItem();
	}

	@Override
	public ChannelRef getChildItem(int idx) {
		return getChildAt(idx);
	}

	@Override
	public ChannelRef getDisplayRef() {
		return getDisplayItem();
	}

	@Override
	public ContainerRef getOwnerRef() {
		return getOwnerContainer();
	}

	@Override
	public ModelRef getChildRef(int idx) {
		return getChildAt(idx);
	}
}
