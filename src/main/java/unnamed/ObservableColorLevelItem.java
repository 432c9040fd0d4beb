/*
 * Holds six observable properties of one item (a color, a level, and the active, selected, armed
 * and visible flags) and notifies per-property listeners when one changes. Every setter follows
 * the same chain: the final setX calls the overridable applyX hook, which calls the final updateX.
 * updateX returns early on an unchanged value and otherwise calls changeX, which announces,
 * stores, runs the onXChanged hook and fires this instance's listeners. Listener lists live in
 * static maps keyed by instance, which dispose clears. Descriptor-typed accessors return one
 * shared descriptor, and object-typed accessors return the editor looked up in the model registry.
 */
package unnamed;

import java.util.HashMap;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ModelRegistry;

public abstract class ObservableColorLevelItem extends ObservableItem implements ValueSource2
{
    /**
     * Initial color before any setColor call; updateColor compares against it with equals, so it
     * must stay non-null.
     */
    protected Color2 color = Color2.YELLOW;

    /**
     * Starts at 1.0; comparisons against it use ==, see updateLevel.
     */
    protected double level = 1.0;

    /**
     * The four flags start false except visible, which starts true, so a new item is visible but
     * inactive, unselected and unarmed.
     */
    protected boolean active = false;

    protected boolean selected = false;

    protected boolean armed = false;

    protected boolean visible = true;

    protected ObservableColorLevelItem()
    {
        super();
    }

    /**
     * Final and empty: all initial state comes from the field initializers above.
     */
    protected final void initialize()
    {
    }

    /**
     * Removes this instance's entry from each of the six static listener maps before the
     * superclass disposes, so the maps keep no reference to a disposed item; a map that was never
     * created is skipped.
     */
    @Override
    public void dispose()
    {
        // The not-iterating condition is passed through MasterRegistry.supportsRamonaCodeGen
        // inside an assert, so it is evaluated only when assertions are enabled.
        assert MasterRegistry.supportsRamonaCodeGen(!isIterating());
        if(colorListeners != null)
            colorListeners.remove(this);
        if(levelListeners != null)
            levelListeners.remove(this);
        if(activeListeners != null)
            activeListeners.remove(this);
        if(selectedListeners != null)
            selectedListeners.remove(this);
        if(armedListeners != null)
            armedListeners.remove(this);
        if(visibleListeners != null)
            visibleListeners.remove(this);
        // Called last so superclass cleanup runs after this level's listeners are detached.
        super.dispose();
    }

    /**
     * Looks this item up in the ModelRegistry singleton and casts the result back; the cast of
     * this requires the concrete subclass to implement EditableItem, else it throws
     * ClassCastException.
     */
    public EditableItem resolveEditor()
    {
        return (EditableItem)ModelRegistry.instance().lookup((EditableItem)this);
    }

    /**
     * Every instance shares the single ParameterDescriptor4.INSTANCE, which supplies the
     * per-property indices passed to the parameter references and to notifyBeforeChange.
     */
    public ParameterDescriptor4 getDescriptor()
    {
        return ParameterDescriptor4.INSTANCE;
    }

    /**
     * Builds a new ChoiceParameter on each call, pairing this item with the color index; it is
     * also the event object handed to color listeners.
     */
    @Override
    public com.drarovan.ramona.core.ChoiceParameter getColorParam()
    {
        assert isAccessible();
        return new com.drarovan.ramona.core.ChoiceParameter(this, getDescriptor().getChoiceIndex());
    }

    @Override
    public Color2 getColor()
    {
        assert isAccessible();
        return color;
    }

    /**
     * Final entry point; subclasses intercept color writes by overriding applyColor, which must
     * still reach updateColor for anything to change.
     */
    public final void setColor(Color2 color)
    {
        assert isAccessible();
        applyColor(color);
    }

    protected void applyColor(Color2 color)
    {
        assert isAccessible();
        updateColor(color);
    }

    /**
     * Final guard that filters out no-op writes: setting the current color again returns without
     * notifying anyone.
     */
    public final void updateColor(Color2 color)
    {
        // A null color is checked only inside an assert; with assertions off, color.equals below
        // throws NullPointerException.
        assert MasterRegistry.supportsRamonaCodeGen(color != null);
        if(color.equals(this.color))
            return;
        else
        {
            changeColor(color);
            return;
        }
    }

    /**
     * Performs the change in a fixed order: announce, store, run the subclass hook, then fire
     * listeners. Announcing first means notifyBeforeChange runs while the field still holds the
     * old value; running onColorChanged before the listeners means the subclass has reacted before
     * any outside code is told.
     */
    protected void changeColor(Color2 newColor)
    {
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(newColor != null);
        // Rechecked here because subclasses can call this protected method directly, bypassing
        // updateColor.
        if(!newColor.equals(this.color))
        {
            notifyBeforeChange(getDescriptor().getChoiceIndex(), this, newColor);
            Color2 oldColor = this.color;
            this.color = newColor;
            onColorChanged(oldColor);
            if(colorListeners != null)
            {
                // Only listeners registered for this instance are fired; the map itself is shared
                // with every other item.
                ListenerList listeners = (ListenerList)colorListeners.get(this);
                if(listeners != null)
                    listeners.fireValueChanged(getColorParam(), newColor, oldColor);
            }
        }
    }

    /**
     * Empty hook for subclasses; it receives the old color while the field already holds the new
     * one.
     */
    protected void onColorChanged(Color2 oldValue)
    {
        assert isAccessible();
    }

    /**
     * Creates the shared map and this instance's list on first use, then appends the listener; the
     * null-listener and not-iterating checks sit in asserts and run only when assertions are
     * enabled.
     */
    public void addColorListener(ValueListener listener)
    {
        assert MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(!isIterating());
        // Initial capacity 1, since the map is created for a single first entry.
        if(colorListeners == null)
            colorListeners = new HashMap(1);
        ListenerList listeners = (ListenerList)colorListeners.get(this);
        if(listeners == null)
        {
            listeners = new ListenerList();
            colorListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * When no map or list exists, removal does nothing beyond the assert; when the last listener
     * goes, the instance's key is dropped so a later add starts a fresh list.
     */
    public void removeColorListener(ValueListener listener)
    {
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(colorListeners != null);
        if(colorListeners != null)
        {
            ListenerList listeners = (ListenerList)colorListeners.get(this);
            if(listeners != null)
            {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0)
                    colorListeners.remove(this);
            }
        }
    }

    /**
     * Same pattern as getColorParam, using the level index and a DoubleParameterRef.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef getLevelParam()
    {
        assert isAccessible();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().getLevelIndex());
    }

    public double getLevel()
    {
        assert isAccessible();
        return level;
    }

    /**
     * Writes go through applyLevel, which subclasses may override to act on the value before
     * updateLevel.
     */
    public final void setLevel(double level)
    {
        assert isAccessible();
        applyLevel(level);
    }

    protected void applyLevel(double level)
    {
        assert isAccessible();
        assert isAccessible();
        updateLevel(level);
    }

    /**
     * Uses primitive == on doubles, so 0.0 and -0.0 count as equal and writing -0.0 over 0.0 is
     * ignored, while NaN never equals itself: with level at NaN, each further write of NaN reaches
     * changeLevel and fires again.
     */
    public final void updateLevel(double level)
    {
        if(level == this.level)
            return;
        else
        {
            changeLevel(level);
            return;
        }
    }

    /**
     * Example: level 1.0 set to 0.5 announces 0.5 at the level index, stores it, calls
     * onLevelChanged(1.0) and fires listeners with new 0.5 and old 1.0.
     */
    protected void changeLevel(double newLevel)
    {
        assert isAccessible();
        if(newLevel != this.level)
        {
            notifyBeforeChange(getDescriptor().getLevelIndex(), this, newLevel);
            double oldLevel = this.level;
            this.level = newLevel;
            onLevelChanged(oldLevel);
            if(levelListeners != null)
            {
                ListenerList listeners = (ListenerList)levelListeners.get(this);
                if(listeners != null)
                    listeners.fireValueChanged(getLevelParam(), newLevel, oldLevel);
            }
        }
    }

    protected void onLevelChanged(double oldValue)
    {
        assert isAccessible();
    }

    /**
     * Works like addColorListener but on the separate level map, so a listener added here hears
     * only level changes.
     */
    public void addLevelListener(ValueListener listener)
    {
        assert MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(!isIterating());
        if(levelListeners == null)
            levelListeners = new HashMap(1);
        ListenerList listeners = (ListenerList)levelListeners.get(this);
        if(listeners == null)
        {
            listeners = new ListenerList();
            levelListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeLevelListener(ValueListener listener)
    {
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(levelListeners != null);
        if(levelListeners != null)
        {
            ListenerList listeners = (ListenerList)levelListeners.get(this);
            if(listeners != null)
            {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0)
                    levelListeners.remove(this);
            }
        }
    }

    /**
     * Returns a fresh BoolParameterRef at the active index, used as the event object when active
     * listeners fire.
     */
    public com.drarovan.ramona.core.BoolParameterRef createActiveEvent()
    {
        assert isAccessible();
        return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().getActiveIndex());
    }

    @Override
    public boolean isActive()
    {
        assert isAccessible();
        return active;
    }

    public final void setActive(boolean active)
    {
        assert isAccessible();
        applyActive(active);
    }

    protected void applyActive(boolean active)
    {
        assert isAccessible();
        updateActive(active);
    }

    /**
     * Boolean flags compare by value, so only an actual flip from false to true or back reaches
     * changeActive.
     */
    public final void updateActive(boolean active)
    {
        if(active == this.active)
            return;
        else
        {
            changeActive(active);
            return;
        }
    }

    /**
     * Same ordering as changeColor: announce, store, hook, then this instance's active listeners.
     */
    protected void changeActive(boolean newActive)
    {
        assert isAccessible();
        if(newActive != this.active)
        {
            notifyBeforeChange(getDescriptor().getActiveIndex(), this, newActive);
            boolean oldActive = this.active;
            this.active = newActive;
            onActiveChanged(oldActive);
            if(activeListeners != null)
            {
                ListenerList listeners = (ListenerList)activeListeners.get(this);
                if(listeners != null)
                    listeners.fireValueChanged(createActiveEvent(), newActive, oldActive);
            }
        }
    }

    protected void onActiveChanged(boolean oldValue)
    {
        assert isAccessible();
    }

    public void addActiveListener(ValueListener listener)
    {
        assert MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(!isIterating());
        if(activeListeners == null)
            activeListeners = new HashMap(1);
        ListenerList listeners = (ListenerList)activeListeners.get(this);
        if(listeners == null)
        {
            listeners = new ListenerList();
            activeListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeActiveListener(ValueListener listener)
    {
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(activeListeners != null);
        if(activeListeners != null)
        {
            ListenerList listeners = (ListenerList)activeListeners.get(this);
            if(listeners != null)
            {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0)
                    activeListeners.remove(this);
            }
        }
    }

    /**
     * Overrides a supertype method, as createArmedEvent does, so the event reference can also be
     * requested through that interface.
     */
    @Override
    public com.drarovan.ramona.core.BoolParameterRef createSelectedEvent()
    {
        assert isAccessible();
        return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().getSelectedIndex());
    }

    public boolean isSelected()
    {
        assert isAccessible();
        return selected;
    }

    public final void setSelected(boolean selected)
    {
        assert isAccessible();
        applySelected(selected);
    }

    protected void applySelected(boolean selected)
    {
        assert isAccessible();
        updateSelected(selected);
    }

    /**
     * Example: with selected false, updateSelected(false) returns at once; updateSelected(true)
     * calls changeSelected, which fires with new true and old false.
     */
    public final void updateSelected(boolean selected)
    {
        if(selected == this.selected)
            return;
        else
        {
            changeSelected(selected);
            return;
        }
    }

    protected void changeSelected(boolean newSelected)
    {
        assert isAccessible();
        if(newSelected != this.selected)
        {
            notifyBeforeChange(getDescriptor().getSelectedIndex(), this, newSelected);
            boolean oldSelected = this.selected;
            this.selected = newSelected;
            onSelectedChanged(oldSelected);
            if(selectedListeners != null)
            {
                ListenerList listeners = (ListenerList)selectedListeners.get(this);
                if(listeners != null)
                    listeners.fireValueChanged(createSelectedEvent(), newSelected, oldSelected);
            }
        }
    }

    protected void onSelectedChanged(boolean oldValue)
    {
        assert isAccessible();
    }

    public void addSelectedListener(ValueListener listener)
    {
        assert MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(!isIterating());
        if(selectedListeners == null)
            selectedListeners = new HashMap(1);
        ListenerList listeners = (ListenerList)selectedListeners.get(this);
        if(listeners == null)
        {
            listeners = new ListenerList();
            selectedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Removing the only selected listener of this item drops its key, so the shared map holds no
     * empty list for it.
     */
    public void removeSelectedListener(ValueListener listener)
    {
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(selectedListeners != null);
        if(selectedListeners != null)
        {
            ListenerList listeners = (ListenerList)selectedListeners.get(this);
            if(listeners != null)
            {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0)
                    selectedListeners.remove(this);
            }
        }
    }

    @Override
    public com.drarovan.ramona.core.BoolParameterRef createArmedEvent()
    {
        assert isAccessible();
        return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().getArmedIndex());
    }

    public boolean isArmed()
    {
        assert isAccessible();
        return armed;
    }

    public final void setArmed(boolean armed)
    {
        assert isAccessible();
        applyArmed(armed);
    }

    protected void applyArmed(boolean armed)
    {
        assert isAccessible();
        updateArmed(armed);
    }

    /**
     * Same early return on an unchanged flag as the other properties; armed listeners fire only on
     * a real flip.
     */
    public final void updateArmed(boolean armed)
    {
        if(armed == this.armed)
            return;
        else
        {
            changeArmed(armed);
            return;
        }
    }

    protected void changeArmed(boolean newArmed)
    {
        assert isAccessible();
        if(newArmed != this.armed)
        {
            notifyBeforeChange(getDescriptor().getArmedIndex(), this, newArmed);
            boolean oldArmed = this.armed;
            this.armed = newArmed;
            onArmedChanged(oldArmed);
            if(armedListeners != null)
            {
                ListenerList listeners = (ListenerList)armedListeners.get(this);
                if(listeners != null)
                    listeners.fireValueChanged(createArmedEvent(), newArmed, oldArmed);
            }
        }
    }

    protected void onArmedChanged(boolean oldValue)
    {
        assert isAccessible();
    }

    public void addArmedListener(ValueListener listener)
    {
        assert MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(!isIterating());
        if(armedListeners == null)
            armedListeners = new HashMap(1);
        ListenerList listeners = (ListenerList)armedListeners.get(this);
        if(listeners == null)
        {
            listeners = new ListenerList();
            armedListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeArmedListener(ValueListener listener)
    {
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(armedListeners != null);
        if(armedListeners != null)
        {
            ListenerList listeners = (ListenerList)armedListeners.get(this);
            if(listeners != null)
            {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0)
                    armedListeners.remove(this);
            }
        }
    }

    public com.drarovan.ramona.core.BoolParameterRef createVisibleEvent()
    {
        assert isAccessible();
        return new com.drarovan.ramona.core.BoolParameterRef(this, getDescriptor().getVisibleIndex());
    }

    @Override
    public boolean isVisible()
    {
        assert isAccessible();
        return visible;
    }

    public final void setVisible(boolean visible)
    {
        assert isAccessible();
        applyVisible(visible);
    }

    protected void applyVisible(boolean visible)
    {
        assert isAccessible();
        updateVisible(visible);
    }

    /**
     * The visible flag starts true, so the first visible change a listener can see is
     * setVisible(false).
     */
    public final void updateVisible(boolean visible)
    {
        if(visible == this.visible)
            return;
        else
        {
            changeVisible(visible);
            return;
        }
    }

    protected void changeVisible(boolean newVisible)
    {
        assert isAccessible();
        if(newVisible != this.visible)
        {
            notifyBeforeChange(getDescriptor().getVisibleIndex(), this, newVisible);
            boolean oldVisible = this.visible;
            this.visible = newVisible;
            onVisibleChanged(oldVisible);
            if(visibleListeners != null)
            {
                ListenerList listeners = (ListenerList)visibleListeners.get(this);
                if(listeners != null)
                    listeners.fireValueChanged(createVisibleEvent(), newVisible, oldVisible);
            }
        }
    }

    protected void onVisibleChanged(boolean oldValue)
    {
        assert isAccessible();
    }

    public void addVisibleListener(ValueListener listener)
    {
        assert MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(!isIterating());
        if(visibleListeners == null)
            visibleListeners = new HashMap(1);
        ListenerList listeners = (ListenerList)visibleListeners.get(this);
        if(listeners == null)
        {
            listeners = new ListenerList();
            visibleListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeVisibleListener(ValueListener listener)
    {
        assert isAccessible();
        assert MasterRegistry.supportsRamonaCodeGen(visibleListeners != null);
        if(visibleListeners != null)
        {
            ListenerList listeners = (ListenerList)visibleListeners.get(this);
            if(listeners != null)
            {
                listeners.removeListener(listener);
                if(listeners.getListenerCount() == 0)
                    visibleListeners.remove(this);
            }
        }
    }

    /**
     * The descriptor-typed accessors below all return getDescriptor(), the shared singleton,
     * whatever supertype they are requested as.
     */
    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        return getDescriptor();
    }

    /**
     * The object-typed accessors below all return resolveEditor(), so each call repeats the
     * registry lookup rather than returning this.
     */
    @Override
    public com.drarovan.ramona.core.ChannelRef getRamonaChannel()
    {
        return resolveEditor();
    }

    @Override
    public ObservableItemDescriptor getObservableItemDescriptor()
    {
        return getDescriptor();
    }

    @Override
    public ObservableItem getObservableItem()
    {
        return resolveEditor();
    }

    @Override
    public StructureDescriptor getStructureDescriptor()
    {
        return getDescriptor();
    }

    @Override
    public StructureElement getStructureElement()
    {
        return resolveEditor();
    }

    @Override
    public EntityDescriptor getEntityDescriptor()
    {
        return getDescriptor();
    }

    @Override
    public Entity getEntity()
    {
        return resolveEditor();
    }

    @Override
    public PropertyOwnerDescriptor getPropertyOwnerDescriptor()
    {
        return getDescriptor();
    }

    @Override
    public PropertyOwner getPropertyOwner()
    {
        return resolveEditor();
    }

    @Override
    public com.drarovan.ramona.core.ModelRef getModelRef()
    {
        return resolveEditor();
    }

    @Override
    public CurveSpec getCurveSpec()
    {
        return getDescriptor();
    }

    /**
     * Returns the registry's editor for this item, not a new copy.
     */
    @Override
    public Object clone()
    {
        return resolveEditor();
    }

    // Listener lists keyed by instance, created on first registration
    private static HashMap colorListeners;
    /**
     * Static, so one map per property serves every instance of the class; dispose and
     * removeXListener are what remove an instance's key.
     */
    private static HashMap levelListeners;
    private static HashMap activeListeners;
    private static HashMap selectedListeners;
    private static HashMap armedListeners;
    private static HashMap visibleListeners;
}
