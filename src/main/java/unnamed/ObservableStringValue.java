/*
 * String-valued automation data that notifies listeners when its value changes. setValue goes
 * through the overridable applyValue to setValueIfChanged and then changeValue, which ignores
 * equal strings, calls recordChange, stores the new value, calls onValueChanged with the old one,
 * and fires this instance's listeners. Listener lists live in one static map keyed by instance;
 * dispose and removeListener drop an instance's entry. The copy-returning overrides (getMutable,
 * getAutomationData, getSchema, clone) return a registry copy, while getDescriptor, getFactory and
 * getMetadata return the type singleton.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.automation.ClipboardValue;
import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;
import com.drarovan.ramona.core.StringValueView;

import java.util.HashMap;

public abstract class ObservableStringValue extends AbstractAutomationData implements ClipboardValue {

    protected ObservableStringValue() {
        value = "";
    }

    /**
     * Sets the field directly, with no change recording, no onValueChanged call and no listener
     * notification.
     */
    protected final void setValueRaw(String s) {
        value = s;
    }

    @Override
    public void dispose() {
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (listeners != null) {
            // Removes this instance's listener list from the shared static map so the map no
            // longer refers to the disposed object.
            listeners.remove(this);
        }
        super.dispose();
    }

    public StringValueData duplicate() {
        // Makes a copy through the registry's copyOf.
        return (StringValueData) ModelRegistry.getInstance().copyOf((StringValueData) this);
    }

    public StringValueType getType() {
        return StringValueType.INSTANCE;
    }

    public StringValueView createHandle() {
        assert isInitialized();
        return new StringValueView(this, getType().getKey());
    }

    public String getValue() {
        assert isInitialized();

        return value;
    }

    public final void setValue(String s) {
        assert isInitialized();

        applyValue(s);
    }

    protected void applyValue(String s) {
        assert isInitialized();

        setValueIfChanged(s);
    }

    public final void setValueIfChanged(String s) {
        assert MasterRegistry.supportsRamonaCodeGen(s != null);

        // Null is rejected only by the assertion; with assertions off, a null here throws
        // NullPointerException at equals.
        if (s.equals(value)) {
            return;
        }
        changeValue(s);
    }

    protected void changeValue(String s) {
        assert isInitialized();
        assert MasterRegistry.supportsRamonaCodeGen(s != null);

        if (s.equals(value)) {
            return;
        }
        // recordChange runs while value still holds the old string.
        recordChange(getType().getKey(), this, s);
        String s1 = value;
        value = s;
        // The hook receives the previous value, s1, not the new one.
        onValueChanged(s1);

        if (listeners != null) {
            ListenerList listenerlist = (ListenerList) listeners.get(this);
            if (listenerlist != null) {
                // Listeners receive a new handle, then the new value, then the old one.
                listenerlist.fireValueChanged(createHandle(), s, s1);
            }
        }
    }

    protected void onValueChanged(String s) {
        assert isInitialized();
    }

    public void addListener(ValueListener listener) {
        assert MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isInitialized();
        assert MasterRegistry.supportsRamonaCodeGen(!isDisposed());

        // listeners of all instances share one map, created on first use
        if (listeners == null) {
            listeners = new HashMap<ObservableStringValue, ListenerList>(1);
        }
        ListenerList listenerlist = (ListenerList) listeners.get(this);
        if (listenerlist == null) {
            listenerlist = new ListenerList();
            listeners.put(this, listenerlist);
        }
        listenerlist.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        assert isInitialized();
        assert MasterRegistry.supportsRamonaCodeGen(listeners != null);

        if (listeners != null) {
            ListenerList listenerlist = (ListenerList) listeners.get(this);
            if (listenerlist != null) {
                listenerlist.removeListener(listener);
                // A list left empty is removed, so the map holds entries only for instances that
                // still have listeners.
                if (listenerlist.getListenerCount() == 0) {
                    listeners.remove(this);
                }
            }
        }
    }

    @Override
    public ValueDescriptor getDescriptor() {
        return getType();
    }

    @Override
    public ChannelRef getMutable() {
        return duplicate();
    }

    @Override
    public ValueFactory getFactory() {
        return getType();
    }

    @Override
    public AbstractAutomationData getAutomationData() {
        return duplicate();
    }

    @Override
    public ModelRef getSchema() {
        return duplicate();
    }

    @Override
    public CurveSpec getMetadata() {
        return getType();
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    protected String value;
    /**
     * Shared by all instances and created lazily by addListener; it stays null until the first
     * listener is added.
     */
    private static HashMap listeners;

}
