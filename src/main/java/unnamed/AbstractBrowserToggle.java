/*
 * Holds two boolean states, selected and hovering, for a browser toggle widget, and tells
 * registered ValueListener objects when either one changes. Both states follow the same path: setX
 * asserts the widget is alive, updateX drops unchanged values, and applyX stores the new value,
 * runs the onXChanged hook, then fires listeners with a fresh parameter ref. Listener lists live
 * in static HashMaps keyed by widget instance, so all toggles share one map per state. Each map is
 * created on the first add and loses a widget's entry when its last listener goes or the widget is
 * disposed. The as* conversions return either the shared descriptor or the registry entry from
 * copy().
 */
package unnamed;

import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

import java.util.HashMap;

public abstract class AbstractBrowserToggle extends BaseWidget implements BrowserToggleSource {

    /**
     * Shared by all instances. It maps each widget to its ListenerList for selected changes and
     * stays null until the first addSelectedListener.
     */
    private static HashMap selectedListeners;
    /**
     * Protected so BrowserColumnToggleType.applyBooleanProperty can write it directly, which skips
     * the hook and the listeners.
     */
    protected boolean selected;
    private static HashMap hoveringListeners;
    protected boolean hovering;

    protected AbstractBrowserToggle() {
        selected = false;
        hovering = false;
    }

    protected final void initView() {
    }

    @Override
    public void dispose() {
        // Disposal is refused by assertion while notifying. The map entries are removed so the
        // static maps no longer hold this disposed widget as a key.
        assert Check.isTrue(!isNotifying());
        if (selectedListeners != null)
            selectedListeners.remove(this);
        if (hoveringListeners != null)
            hoveringListeners.remove(this);
        super.dispose();
    }

    public BrowserColumnToggle copy() {
        // Resolves this widget through the current ModelRegistry. Because of the cast, any
        // subclass other than BrowserColumnToggle throws ClassCastException here.
        return (BrowserColumnToggle) ModelRegistry.current().lookup((BrowserColumnToggle) this);
    }

    public BrowserColumnToggleType getDescriptor() {
        return BrowserColumnToggleType.INSTANCE;
    }

    public BoolParameterRef selectedRef() {
        assert isAlive();
        // Builds a new ref on each call, pairing this widget with the descriptor's is_selected
        // parameter.
        return new BoolParameterRef(this, getDescriptor().getSelectedProp());
    }

    /** The selected state, as a property a value is bound to. */
    public BoolParameterRef selectedProperty() {
        return selectedRef();
    }

    public boolean isSelected() {
        assert isAlive();
        return selected;
    }

    public void setSelected(boolean value) {
        assert isAlive();
        updateSelected(value);
    }

    /**
     * Final, so the equality check can't be overridden. Equal values return before applySelected,
     * so no hook or listener runs.
     */
    public final void updateSelected(boolean value) {
        if (value == selected)
            return;
        applySelected(value);
    }

    protected void applySelected(boolean value) {
        assert isAlive();
        // Checked again because applySelected is protected and can be reached without going
        // through updateSelected.
        if (value != selected) {
            boolean oldValue = selected;
            // The field is written before the hook and listeners run, so they see the new value
            // through isSelected and the old one only as oldValue. For example, false to true
            // calls onSelectedChanged(false), then fireValueChanged(ref, true, false).
            selected = value;
            onSelectedChanged(oldValue);
            if (selectedListeners != null) {
                ListenerList listeners = (ListenerList) selectedListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(selectedRef(), value, oldValue);
            }
        }
    }

    /**
     * Empty hook for subclasses. It is called after the field is updated and before listeners are
     * notified.
     */
    protected void onSelectedChanged(boolean oldValue) {
        assert isAlive();
    }

    public void addSelectedListener(ValueListener listener) {
        assert Check.isTrue(listener != null);
        assert isAlive();
        // Adding a listener during a notification is ruled out by assertion.
        assert Check.isTrue(!isNotifying());
        // The map is created lazily with capacity 1, and each widget gets its own ListenerList on
        // first use.
        if (selectedListeners == null)
            selectedListeners = new HashMap(1);
        ListenerList listeners = (ListenerList) selectedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            selectedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeSelectedListener(ValueListener listener) {
        assert isAlive();
        // With assertions off, a remove when no map or no list exists is silently ignored.
        assert Check.isTrue(selectedListeners != null);
        if (selectedListeners != null) {
            ListenerList listeners = (ListenerList) selectedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                // Emptied lists are dropped so the static map does not keep the widget as a key.
                if (listeners.getListenerCount() == 0)
                    selectedListeners.remove(this);
            }
        }
    }

    /**
     * Same pattern as selectedRef, but for is_hovering.
     */
    public BoolParameterRef hoveringRef() {
        assert isAlive();
        return new BoolParameterRef(this, getDescriptor().getHoveringProp());
    }

    public boolean isHovering() {
        assert isAlive();
        return hovering;
    }

    public void setHovering(boolean value) {
        assert isAlive();
        updateHovering(value);
    }

    /**
     * Mirrors the selected flow. Unchanged values stop here; others go to applyHovering, which
     * sets the field, calls onHoveringChanged, then notifies the entries in hoveringListeners.
     */
    public final void updateHovering(boolean value) {
        if (value == hovering)
            return;
        applyHovering(value);
    }

    protected void applyHovering(boolean value) {
        assert isAlive();
        if (value != hovering) {
            boolean oldValue = hovering;
            hovering = value;
            onHoveringChanged(oldValue);
            if (hoveringListeners != null) {
                ListenerList listeners = (ListenerList) hoveringListeners.get(this);
                if (listeners != null)
                    listeners.fireValueChanged(hoveringRef(), value, oldValue);
            }
        }
    }

    protected void onHoveringChanged(boolean oldValue) {
        assert isAlive();
    }

    public void addHoveringListener(ValueListener listener) {
        assert Check.isTrue(listener != null);
        assert isAlive();
        assert Check.isTrue(!isNotifying());
        if (hoveringListeners == null)
            hoveringListeners = new HashMap(1);
        ListenerList listeners = (ListenerList) hoveringListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            hoveringListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeHoveringListener(ValueListener listener) {
        assert isAlive();
        assert Check.isTrue(hoveringListeners != null);
        if (hoveringListeners != null) {
            ListenerList listeners = (ListenerList) hoveringListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0)
                    hoveringListeners.remove(this);
            }
        }
    }

    @Override
    public void validate() throws InvariantFailedException {
        super.validate();
    }

    @Override
    public BaseDescriptor asDescriptor() {
        return getDescriptor();
    }

    @Override
    public ChannelRef asChannelRef() {
        return copy();
    }

    @Override
    public WidgetDescriptor asWidgetDescriptor() {
        return getDescriptor();
    }

    @Override
    public BaseWidget asBaseWidget() {
        return copy();
    }

    @Override
    public ValueDescriptor asValueDescriptor() {
        return getDescriptor();
    }

    @Override
    public ValueContainer asValueContainer() {
        return copy();
    }

    @Override
    public ModelDescriptor asModelDescriptor() {
        return getDescriptor();
    }

    @Override
    public BaseObject asBaseObject() {
        return copy();
    }

    @Override
    public ParameterDisplay asParameterDisplay() {
        return getDescriptor();
    }

    @Override
    public ContextProvider asContextProvider() {
        return copy();
    }

    @Override
    public ModelRef asModelRef() {
        return copy();
    }

    @Override
    public CurveSpec asCurveSpec() {
        return getDescriptor();
    }

    @Override
    public Object clone() {
        // Returns the registry lookup from copy() rather than a field-by-field clone.
        return copy();
    }
}
