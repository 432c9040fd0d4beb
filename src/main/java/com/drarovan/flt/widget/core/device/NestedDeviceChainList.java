/*
 * Exposes a widget's chain container and a selection-focus flag with its own listeners, and maps
 * numbered parameter accessors onto BaseWidget's state. Setting the focus flag always passes
 * through updateSelectionFocused, which stores the value and notifies the flag's listener list.
 * The numbered flags and objects keep no state here. They delegate straight to BaseWidget's
 * enabled, visible and highlighted flags and to its owner, panel and root. Their listeners are
 * therefore BaseWidget's listeners.
 */
package com.drarovan.flt.widget.core.device;

import com.drarovan.ramona.core.ModelRef;

import unnamed.BaseWidget;
import unnamed.ListenerList;
import unnamed.NestedChainContainer;
import unnamed.ParamHolder;
import unnamed.ValueListener;

/**
 * The widget of a nested device's chain list (class NestedDeviceChainListWidget): the device whose
 * chains it shows (9140) and whether the selection in it has the focus (9141). Its flags 7600 to
 * 7602 are a widget's enabled, visible and highlighted states, and its objects 7598, 7605 and 7661
 * the widget it sits in, its panel and its root widget.
 */
public class NestedDeviceChainList extends BaseWidget implements ParamHolder
{
    /**
     * Package-private and never assigned in this class, so getChainList returns null until code in
     * this package sets it.
     */
    NestedChainContainer chainList;
    boolean selectionFocused;
    private final ListenerList selectionFocusedListeners = new ListenerList();

    /**
     * Every instance answers with the one shared NestedDeviceChainListWidget.INSTANCE.
     */
    @Override
    public NestedDeviceChainListWidget getDescriptor()
    {
        return NestedDeviceChainListWidget.INSTANCE;
    }

    public NestedChainContainer getChainList()
    {
        return chainList;
    }

    public boolean isSelectionFocused()
    {
        return selectionFocused;
    }

    public void setSelectionFocused(final boolean value)
    {
        // The check runs only when assertions are enabled; updateSelectionFocused itself makes no
        // such check.
        assert isAlive();
        updateSelectionFocused(value);
    }

    /** Sets the flag; its listeners hear of a change. */
    public void updateSelectionFocused(final boolean value)
    {
        final boolean old = selectionFocused;
        // An equal value returns early, so setting true twice fires one event, not two.
        if (value == old)
            return;
        selectionFocused = value;
        // The field is written before the listeners are fired, and the new value is passed ahead
        // of the old.
        selectionFocusedListeners.fireValueChanged(this, value, old);
    }

    public void addSelectionFocusedListener(final ValueListener listener)
    {
        selectionFocusedListeners.addListener(listener);
    }

    public void removeSelectionFocusedListener(final ValueListener listener)
    {
        selectionFocusedListeners.removeListener(listener);
    }

    public boolean isParam7600()
    {
        return isEnabled();
    }

    public boolean isParam7601()
    {
        return isVisible();
    }

    public boolean isParam7602()
    {
        return isHighlighted();
    }

    public void setParam7600(final boolean value)
    {
        setEnabled(value);
    }

    public void setParam7602(final boolean value)
    {
        setHighlighted(value);
    }

    public void addParam7600Listener(final ValueListener listener)
    {
        addEnabledListener(listener);
    }

    public void removeParam7600Listener(final ValueListener listener)
    {
        removeEnabledListener(listener);
    }

    public void addParam7601Listener(final ValueListener listener)
    {
        addVisibleListener(listener);
    }

    public void removeParam7601Listener(final ValueListener listener)
    {
        removeVisibleListener(listener);
    }

    public void addParam7602Listener(final ValueListener listener)
    {
        addHighlightedListener(listener);
    }

    public void removeParam7602Listener(final ValueListener listener)
    {
        removeHighlightedListener(listener);
    }

    public ModelRef getParam7598()
    {
        return getOwner();
    }

    public ModelRef getParam7605()
    {
        return panel();
    }

    public ModelRef getParam7661()
    {
        return getRoot();
    }
}
