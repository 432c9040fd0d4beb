/*
 * Holds the boolean state of a shadow widget and notifies a separate listener list for each
 * property, only when its value actually changes. The four edge setters record the change for
 * undo, then store the value, then fire listeners keyed by the edge's parameter from
 * ShadowWidgetType. Enabled and selected skip undo and fire with the object itself as source. The
 * dirty markers are plain fields with no notification.
 */
package unnamed;

/**
 * The state of a shadow widget (see ShadowWidgetType): whether it is enabled, pressed and
 * selected, and which of its edges cast a shadow (all four by default), each with a dirty marker
 * that tells the edge must be drawn again. A change of a shadow is recorded for undo; every change
 * is then told to the flag's listeners.
 */
public class ShadowState extends BaseObject
{
    /**
     * Package-private, so code in the same package can write these directly; such writes bypass
     * the setters' undo recording and listener notification.
     */
    boolean enabled = true;
    boolean pressed;
    boolean selected;
    boolean topShadow = true;
    boolean bottomShadow = true;
    boolean leftShadow = true;
    boolean rightShadow = true;
    /**
     * Nothing in this class sets a dirty marker when its edge's shadow changes; they change only
     * through their own setters.
     */
    private boolean topDirty;
    private boolean bottomDirty;
    private boolean leftDirty;
    private boolean rightDirty;
    /**
     * One list per property, so a listener hears only the property it registered for.
     */
    private final ListenerList enabledListeners = new ListenerList();
    private final ListenerList pressedListeners = new ListenerList();
    private final ListenerList selectedListeners = new ListenerList();
    private final ListenerList topShadowListeners = new ListenerList();
    private final ListenerList bottomShadowListeners = new ListenerList();
    private final ListenerList leftShadowListeners = new ListenerList();
    private final ListenerList rightShadowListeners = new ListenerList();

    @Override
    public BaseDescriptor getDescriptor()
    {
        // Every instance shares the ShadowWidgetType singleton, whose parameter keys the edge
        // setters use for undo and events.
        return ShadowWidgetType.INSTANCE;
    }

    /**
     * The old value is sent as !value, which holds only because every caller returns early on an
     * unchanged value. A null key means a property with no parameter, and the object itself is the
     * event source. Otherwise a BoolParameterRef naming the edge parameter is built. The check on
     * listeners means an unobserved change builds no event source at all.
     */
    private void changed(final ListenerList listeners, final BooleanParameter2 key, final boolean value)
    {
        if (listeners.hasListeners())
            listeners.fireValueChanged(key == null ? this : new com.drarovan.ramona.core.BoolParameterRef(this, key), value, !value);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(final boolean value)
    {
        // Returning on an equal value keeps listeners from hearing no-op changes and keeps the
        // !value old value in changed correct.
        if (value == enabled)
            return;
        enabled = value;
        // Enabled changes are not recorded for undo, unlike the shadow edges.
        changed(enabledListeners, null, value);
    }

    public void addEnabledListener(final ValueListener listener)
    {
        enabledListeners.addListener(listener);
    }

    public void removeEnabledListener(final ValueListener listener)
    {
        enabledListeners.removeListener(listener);
    }

    public boolean isPressed()
    {
        return pressed;
    }

    public void addPressedListener(final ValueListener listener)
    {
        pressedListeners.addListener(listener);
    }

    public void removePressedListener(final ValueListener listener)
    {
        pressedListeners.removeListener(listener);
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(final boolean value)
    {
        if (value == selected)
            return;
        selected = value;
        // Like enabled, a selection change is told to listeners but not recorded for undo.
        changed(selectedListeners, null, value);
    }

    public void addSelectedListener(final ValueListener listener)
    {
        selectedListeners.addListener(listener);
    }

    public void removeSelectedListener(final ValueListener listener)
    {
        selectedListeners.removeListener(listener);
    }

    public boolean isTopShadow()
    {
        return topShadow;
    }

    public void setTopShadow(final boolean value)
    {
        if (value == topShadow)
            return;
        // The change is recorded before the field is written and before listeners hear of it, all
        // under the same parameter key; the other three edges follow this same order.
        recordChange(ShadowWidgetType.INSTANCE.getTopShadow(), this, value);
        topShadow = value;
        changed(topShadowListeners, ShadowWidgetType.INSTANCE.getTopShadow(), value);
    }

    public void addTopShadowListener(final ValueListener listener)
    {
        topShadowListeners.addListener(listener);
    }

    public void removeTopShadowListener(final ValueListener listener)
    {
        topShadowListeners.removeListener(listener);
    }

    public boolean isBottomShadow()
    {
        return bottomShadow;
    }

    public void setBottomShadow(final boolean value)
    {
        if (value == bottomShadow)
            return;
        // Same record, assign and notify order as the top edge.
        recordChange(ShadowWidgetType.INSTANCE.getBottomShadow(), this, value);
        bottomShadow = value;
        changed(bottomShadowListeners, ShadowWidgetType.INSTANCE.getBottomShadow(), value);
    }

    public void addBottomShadowListener(final ValueListener listener)
    {
        bottomShadowListeners.addListener(listener);
    }

    public void removeBottomShadowListener(final ValueListener listener)
    {
        bottomShadowListeners.removeListener(listener);
    }

    public boolean isLeftShadow()
    {
        return leftShadow;
    }

    public void setLeftShadow(final boolean value)
    {
        if (value == leftShadow)
            return;
        recordChange(ShadowWidgetType.INSTANCE.getLeftShadow(), this, value);
        leftShadow = value;
        changed(leftShadowListeners, ShadowWidgetType.INSTANCE.getLeftShadow(), value);
    }

    public void addLeftShadowListener(final ValueListener listener)
    {
        leftShadowListeners.addListener(listener);
    }

    public void removeLeftShadowListener(final ValueListener listener)
    {
        leftShadowListeners.removeListener(listener);
    }

    public boolean isRightShadow()
    {
        return rightShadow;
    }

    public void setRightShadow(final boolean value)
    {
        if (value == rightShadow)
            return;
        recordChange(ShadowWidgetType.INSTANCE.getRightShadow(), this, value);
        rightShadow = value;
        changed(rightShadowListeners, ShadowWidgetType.INSTANCE.getRightShadow(), value);
    }

    public void addRightShadowListener(final ValueListener listener)
    {
        rightShadowListeners.addListener(listener);
    }

    public void removeRightShadowListener(final ValueListener listener)
    {
        rightShadowListeners.removeListener(listener);
    }

    public boolean isTopDirty()
    {
        return topDirty;
    }

    /**
     * Only stores the flag: it fires no listener and records no undo, so a change shows only when
     * isTopDirty is read.
     */
    public void setTopDirty(final boolean dirty)
    {
        topDirty = dirty;
    }

    public boolean isBottomDirty()
    {
        return bottomDirty;
    }

    public void setBottomDirty(final boolean dirty)
    {
        bottomDirty = dirty;
    }

    public boolean isLeftDirty()
    {
        return leftDirty;
    }

    public void setLeftDirty(final boolean dirty)
    {
        leftDirty = dirty;
    }

    public boolean isRightDirty()
    {
        return rightDirty;
    }

    public void setRightDirty(final boolean dirty)
    {
        rightDirty = dirty;
    }
}
