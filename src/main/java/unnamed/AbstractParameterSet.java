/*
 * Holds one set of channel parameters: doubles, one int, a byte-backed mode, four colours and six
 * flags. Every write follows the same chain: a final setter, an overridable apply step, a final
 * store step that drops unchanged values, and a change step that records the change, assigns the
 * field, calls a per-parameter hook and notifies listeners. Listener lists live in static maps
 * shared by all instances, each keyed by the owning object; release removes this object's entries
 * before the superclass runs. Parameter identifiers come from the single ParamIdSet instance, and
 * the owner and node accessors all return the node that the model registry resolves.
 */
package unnamed;

import com.drarovan.ramona.core.ModelNode;

import java.util.HashMap;

/**
 * Subclasses customise behaviour by overriding the protected apply and on...Changed methods. The
 * public set and store methods are final, so subclasses cannot drop the equality gate, change
 * recording and listener firing on that path. At runtime a subclass must also be a ChannelNode,
 * because resolveNode casts this to that type.
 */
public abstract class AbstractParameterSet
extends ModelObject
implements ParameterHost4
{

    /**
     * Does no setup of its own. Every parameter starts from its field initialiser, which assigns
     * directly without recordChange, so a new object has no entries in any shared listener map.
     */
    protected AbstractParameterSet() {
    }

    /**
     * Empty final method; calling it changes no state.
     */
    protected final void noOp() {
    }
    /**
     * Removes this object's ListenerList from each of the 25 static maps. Without this step, the
     * lists and the listeners they hold would stay reachable through static state after the object
     * is released. Maps that are still null were never used by any instance and are skipped. Keys
     * are matched through the instance's equals and hashCode, as HashMap requires.
     */
    @Override
    public void release() {
        // Catches a release on an already disposed object only when assertions are enabled. With
        // assertions off, the removals simply repeat, and HashMap.remove on an absent key returns
        // null without error.
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (volumeListeners != null)
            volumeListeners.remove(this);
        if (panListeners != null)
            panListeners.remove(this);
        if (widthListeners != null)
            widthListeners.remove(this);
        if (pitchListeners != null)
            pitchListeners.remove(this);
        if (gainListeners != null)
            gainListeners.remove(this);
        if (attackListeners != null)
            attackListeners.remove(this);
        if (modeListeners != null)
            modeListeners.remove(this);
        if (ratioListeners != null)
            ratioListeners.remove(this);
        if (depthListeners != null)
            depthListeners.remove(this);
        if (rateListeners != null)
            rateListeners.remove(this);
        if (scaleListeners != null)
            scaleListeners.remove(this);
        if (speedListeners != null)
            speedListeners.remove(this);
        if (colorListeners != null)
            colorListeners.remove(this);
        if (accentListeners != null)
            accentListeners.remove(this);
        if (highlightListeners != null)
            highlightListeners.remove(this);
        if (shadowListeners != null)
            shadowListeners.remove(this);
        if (enabledListeners != null)
            enabledListeners.remove(this);
        if (visibleListeners != null)
            visibleListeners.remove(this);
        if (linkedListeners != null)
            linkedListeners.remove(this);
        if (activeListeners != null)
            activeListeners.remove(this);
        if (armedListeners != null)
            armedListeners.remove(this);
        if (loopingListeners != null)
            loopingListeners.remove(this);
        if (offsetListeners != null)
            offsetListeners.remove(this);
        if (phaseListeners != null)
            phaseListeners.remove(this);
        if (transposeListeners != null)
            transposeListeners.remove(this);
        // Runs only after every listener map entry for this object is gone.
        super.release();
    }
    /**
     * Casts this to ChannelNode before asking the registry singleton to resolve it, so a subclass
     * that is not a ChannelNode throws ClassCastException here. The registry's result is cast back
     * to ChannelNode. Every owner and node accessor below goes through this call, so each of them
     * costs one registry lookup.
     */
    public ChannelNode resolveNode() {
        return (ChannelNode)com.drarovan.ramona.core.ModelRegistry.getInstance().resolve((ChannelNode)this);
    }
    /**
     * Every instance returns the same ParamIdSet.INSTANCE. The per-parameter identifiers, such as
     * volume() or mode(), are read from it each time a change is recorded or a parameter reference
     * is built.
     */
    public ParamIdSet getParamIds() {
        return ParamIdSet.INSTANCE;
    }
    /**
     * This and the next four overrides return the same singleton under different interface types.
     * That compiles only because ParamIdSet is assignable to each of them, so narrowing
     * ParamIdSet's type hierarchy breaks these overrides.
     */
    @Override
    public BaseDescriptor getParamSet() {
        return this.getParamIds();
    }
    @Override
    public CurveSpec getParamRoot() {
        return this.getParamIds();
    }
    @Override
    public ParamTree getParamSpace() {
        return this.getParamIds();
    }
    @Override
    public ParamSpaceInfo getParamInfo() {
        return this.getParamIds();
    }
    @Override
    public ModulationSpec getParamTree() {
        return this.getParamIds();
    }
    /**
     * This and the next four accessors return the registry-resolved node rather than a cached
     * field. Their return types compile only because ChannelNode is assignable to each interface
     * type they declare.
     */
    @Override
    public com.drarovan.ramona.core.ModelRef getModelRef() {
        return this.resolveNode();
    }
    @Override
    public com.drarovan.ramona.core.ChannelRef getModelNode() {
        return this.resolveNode();
    }
    @Override
    public ModelObject getOwnerRef() {
        return this.resolveNode();
    }
    @Override
    public ModelNode getNodeRef() {
        return this.resolveNode();
    }
    @Override
    public DataAccess getOwnerNode() {
        return this.resolveNode();
    }
    @Override
    public Object clone() {
        return this.resolveNode();
    }

    /**
     * Builds a new DoubleParameterRef that pairs this object with the volume identifier.
     * changeVolume calls it once per notification, so every event carries its own reference
     * object, never one shared between calls.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getVolumeParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).volume());
    }
    /**
     * Plain field read. Subclasses can also write the protected field directly, which skips
     * recording, the hook and listeners alike.
     */
    public double getVolume() {
        assert this.isAccessAllowed();
        return this.volume;
    }
    /**
     * Final public entry point. It always delegates to applyVolume, so an override of that step
     * sees every write made through the setter.
     */
    public final void setVolume(double value) {
        assert this.isAccessAllowed();
        this.applyVolume(value);
    }
    /**
     * The base version passes the value through unchanged. An override may adjust it before
     * storeVolume's equality check, as applyMode does with its clamp.
     */
    protected void applyVolume(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeVolume(value);
    }
    /**
     * Compares primitives with ==. With volume at 0.0, storing -0.0 is dropped because -0.0 == 0.0
     * holds. NaN never equals itself, so storing NaN while volume is already NaN still reaches
     * changeVolume and is recorded again.
     */
    public final void storeVolume(double value) {
        double old = this.volume;
        if (value == old)
            return;
        this.changeVolume(value);
    }
    /**
     * Order matters here. recordChange gets the new value before the field changes; the hook then
     * runs with the field already updated and receives the old value; listeners fire last.
     * Example: volume 0.0 set to 0.5 records 0.5, calls onVolumeChanged(0.0) while getVolume
     * returns 0.5, then fires (ref, 0.5, 0.0).
     */
    protected void changeVolume(double value) {
        assert this.isAccessAllowed();
        // Repeats storeVolume's check, so a subclass that calls changeVolume directly also skips
        // equal values.
        if (value != this.volume) {
            this.recordChange((this.getParamIds()).volume(), this, value);
            // Captured after recordChange and before the assignment; it is the only place the
            // previous value survives.
            double ov = this.volume;
            this.volume = value;
            this.onVolumeChanged(ov);
            // The shared map stays null until some instance first registers a volume listener.
            // After that, an instance without an entry gets null from get and fires nothing.
            if (volumeListeners != null) {
                ListenerList l = (ListenerList)volumeListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getVolumeParameter(), value, ov);
            }
        }
    }
    /**
     * Empty in this class. An override runs after the field is updated but before listeners are
     * notified, so any state it changes is already visible to them.
     */
    protected void onVolumeChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Stores listener lists per instance inside one static map shared by every instance of this
     * class and its subclasses. The map is created with capacity 1 on first use, and this object's
     * ListenerList is created on its first registration.
     */
    public void addVolumeListener(ValueListener l) {
        // Null listeners and registration after disposal are rejected only when assertions are
        // enabled. Without them, a null listener is passed on to ListenerList unchanged.
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (volumeListeners == null)
            volumeListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)volumeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            volumeListeners.put(this, listeners);
        }
        // Runs for both new and existing lists, so every call adds to the list bound to this
        // instance.
        listeners.addListener(l);
    }
    /**
     * Drops the listener, and once this instance's list reports zero listeners, removes the list
     * from the map. Later firing and release then find no entry. The map itself stays allocated,
     * even when it becomes empty.
     */
    public void removeVolumeListener(ValueListener l) {
        assert this.isAccessAllowed();
        // Flags removal before any volume listener of any instance was ever added. With assertions
        // off, the null check below makes the call do nothing.
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(volumeListeners != null);
        if (volumeListeners != null) {
            ListenerList listeners = (ListenerList)volumeListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                // The entry is removed whenever the count is zero after removal, whether or not
                // this listener was actually in the list.
                if (listeners.getListenerCount() == 0)
                    volumeListeners.remove(this);
            }
        }
    }
    /**
     * Same shape as the volume reference, but tied to the pan identifier. A new object is returned
     * on each call.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getPanParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).pan());
    }
    public double getPan() {
        assert this.isAccessAllowed();
        return this.pan;
    }
    /**
     * Final, like every public setter here, so the pan write path always passes through applyPan.
     */
    public final void setPan(double value) {
        assert this.isAccessAllowed();
        this.applyPan(value);
    }
    protected void applyPan(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storePan(value);
    }
    /**
     * The same equality gate as volume. A pan of 0.25 stored again as 0.25 returns at once, so
     * nothing is recorded and no listener fires.
     */
    public final void storePan(double value) {
        double old = this.pan;
        if (value == old)
            return;
        this.changePan(value);
    }
    /**
     * recordChange sees the pan identifier and the new value first. ov keeps the prior pan, so
     * both the hook and fireValueChanged can report it after the field is overwritten.
     */
    protected void changePan(double value) {
        assert this.isAccessAllowed();
        if (value != this.pan) {
            this.recordChange((this.getParamIds()).pan(), this, value);
            double ov = this.pan;
            this.pan = value;
            // The hook always runs before listeners. If an override throws, the field is already
            // updated and the change already recorded, but pan listeners never hear of it.
            this.onPanChanged(ov);
            if (panListeners != null) {
                ListenerList l = (ListenerList)panListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getPanParameter(), value, ov);
            }
        }
    }
    protected void onPanChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Each parameter has its own static map. A listener added here hears only pan changes of this
     * instance, never volume or width.
     */
    public void addPanListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (panListeners == null)
            panListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)panListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            panListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * A removal on an instance that never registered finds no list and returns without touching
     * the map.
     */
    public void removePanListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(panListeners != null);
        if (panListeners != null) {
            ListenerList listeners = (ListenerList)panListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    panListeners.remove(this);
            }
        }
    }
    /**
     * Each call builds a new reference, so two calls never return the same object. Code that
     * matches references by identity will find no match.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getWidthParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).width());
    }
    public double getWidth() {
        assert this.isAccessAllowed();
        return this.width;
    }
    /**
     * Delegates to applyWidth; callers that want to skip any override must call storeWidth
     * instead.
     */
    public final void setWidth(double value) {
        assert this.isAccessAllowed();
        this.applyWidth(value);
    }
    protected void applyWidth(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeWidth(value);
    }
    /**
     * Storing width 2.0 over 0.0 passes the gate. Storing 2.0 again right after drops out before
     * any record is made.
     */
    public final void storeWidth(double value) {
        double old = this.width;
        if (value == old)
            return;
        this.changeWidth(value);
    }
    /**
     * A subclass that calls changeWidth directly gets the same record, hook and notify sequence as
     * the public path, but applyWidth does not run.
     */
    protected void changeWidth(double value) {
        assert this.isAccessAllowed();
        if (value != this.width) {
            this.recordChange((this.getParamIds()).width(), this, value);
            double ov = this.width;
            this.width = value;
            this.onWidthChanged(ov);
            if (widthListeners != null) {
                ListenerList l = (ListenerList)widthListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getWidthParameter(), value, ov);
            }
        }
    }
    protected void onWidthChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registering the same listener twice passes it to ListenerList twice; whether it is then held
     * once or twice depends on ListenerList.addListener.
     */
    public void addWidthListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (widthListeners == null)
            widthListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)widthListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            widthListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * If this instance's list exists, it is pruned from the map as soon as it is empty, so a later
     * add rebuilds it from scratch.
     */
    public void removeWidthListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(widthListeners != null);
        if (widthListeners != null) {
            ListenerList listeners = (ListenerList)widthListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    widthListeners.remove(this);
            }
        }
    }
    /**
     * Identifier pitch() comes from the shared ParamIdSet, so every instance's pitch reference
     * names the same parameter identity.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getPitchParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).pitch());
    }
    public double getPitch() {
        assert this.isAccessAllowed();
        return this.pitch;
    }
    public final void setPitch(double value) {
        assert this.isAccessAllowed();
        this.applyPitch(value);
    }
    /**
     * The base step leaves pitch unbounded; any double, including negative, infinite or NaN
     * values, reaches storePitch as given.
     */
    protected void applyPitch(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storePitch(value);
    }
    /**
     * The comparison is exact. Pitch 1.0 and 1.0000000001 differ, so tiny rounding differences
     * count as real changes and are recorded.
     */
    public final void storePitch(double value) {
        double old = this.pitch;
        if (value == old)
            return;
        this.changePitch(value);
    }
    /**
     * Runs only with access allowed when assertions are enabled. The ordering is the same as
     * changeVolume: record, save old, assign, hook, notify.
     */
    protected void changePitch(double value) {
        assert this.isAccessAllowed();
        if (value != this.pitch) {
            this.recordChange((this.getParamIds()).pitch(), this, value);
            double ov = this.pitch;
            this.pitch = value;
            // If an override of onPitchChanged throws, the new pitch is already stored and
            // recorded, but no listener is notified.
            this.onPitchChanged(ov);
            if (pitchListeners != null) {
                ListenerList l = (ListenerList)pitchListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getPitchParameter(), value, ov);
            }
        }
    }
    protected void onPitchChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Keys the static map by this instance, so listeners registered on one object never fire for
     * another.
     */
    public void addPitchListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (pitchListeners == null)
            pitchListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)pitchListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            pitchListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removal leaves other instances' entries in the same map untouched.
     */
    public void removePitchListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(pitchListeners != null);
        if (pitchListeners != null) {
            ListenerList listeners = (ListenerList)pitchListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    pitchListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the gain parameter, built fresh on each call, including once per fired change.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getGainParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).gain());
    }
    public double getGain() {
        assert this.isAccessAllowed();
        return this.gain;
    }
    public final void setGain(double value) {
        assert this.isAccessAllowed();
        this.applyGain(value);
    }
    /**
     * An override can transform gain here, for instance by clamping it, before the equality gate
     * compares against the stored value.
     */
    protected void applyGain(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeGain(value);
    }
    /**
     * Gain starts at 0.0, so setGain(0.0) on a new object returns here and records nothing.
     */
    public final void storeGain(double value) {
        double old = this.gain;
        if (value == old)
            return;
        this.changeGain(value);
    }
    /**
     * The recorded value is the one handed in, after any transformation done in applyGain.
     */
    protected void changeGain(double value) {
        assert this.isAccessAllowed();
        if (value != this.gain) {
            this.recordChange((this.getParamIds()).gain(), this, value);
            double ov = this.gain;
            this.gain = value;
            // onGainChanged receives the old gain; read this.gain inside it to get the new one.
            this.onGainChanged(ov);
            if (gainListeners != null) {
                ListenerList l = (ListenerList)gainListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getGainParameter(), value, ov);
            }
        }
    }
    protected void onGainChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * A second instance adds a second key to the same static map. The map grows with the number of
     * instances holding gain listeners, until each removes its last listener or is released.
     */
    public void addGainListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (gainListeners == null)
            gainListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)gainListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            gainListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * The assertion expects the map to exist, meaning some instance registered a gain listener
     * earlier.
     */
    public void removeGainListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(gainListeners != null);
        if (gainListeners != null) {
            ListenerList listeners = (ListenerList)gainListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    gainListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the attack parameter; DoubleParameterRef pairs this owner with the attack
     * identifier.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getAttackParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).attack());
    }
    public double getAttack() {
        assert this.isAccessAllowed();
        return this.attack;
    }
    /**
     * Setter for attack; the value passes apply, store and change in that order.
     */
    public final void setAttack(double value) {
        assert this.isAccessAllowed();
        this.applyAttack(value);
    }
    protected void applyAttack(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeAttack(value);
    }
    /**
     * Attack starts at 0.0, so the first non-zero value, such as 0.01, is the first change
     * recorded.
     */
    public final void storeAttack(double value) {
        double old = this.attack;
        if (value == old)
            return;
        this.changeAttack(value);
    }
    /**
     * Equal values are filtered twice, here and in storeAttack, so a repeated write never reaches
     * recordChange.
     */
    protected void changeAttack(double value) {
        assert this.isAccessAllowed();
        if (value != this.attack) {
            this.recordChange((this.getParamIds()).attack(), this, value);
            double ov = this.attack;
            this.attack = value;
            // The hook runs with the new attack already stored, so getAttack inside it returns the
            // new value.
            this.onAttackChanged(ov);
            if (attackListeners != null) {
                ListenerList l = (ListenerList)attackListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getAttackParameter(), value, ov);
            }
        }
    }
    protected void onAttackChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Lazily creates the attack map, then this object's list, before adding the listener.
     */
    public void addAttackListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (attackListeners == null)
            attackListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)attackListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            attackListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Emptying the list removes only this object's key; the attack map stays allocated for other
     * instances.
     */
    public void removeAttackListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(attackListeners != null);
        if (attackListeners != null) {
            ListenerList listeners = (ListenerList)attackListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    attackListeners.remove(this);
            }
        }
    }
    /**
     * Mode is exposed as an IntParameterRef although the field is a byte. Through the clamped path
     * its values stay within 0..3, so the narrowing loses nothing there.
     */
    public com.drarovan.ramona.core.IntParameterRef getModeParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.IntParameterRef(this, (this.getParamIds()).mode());
    }
    /**
     * Widens the stored byte to int. For writes that pass applyMode's clamp, the result lies
     * between 0 and 3.
     */
    public int getMode() {
        assert this.isAccessAllowed();
        return this.mode;
    }
    /**
     * The only public path that applies the clamp.
     */
    public final void setMode(int value) {
        assert this.isAccessAllowed();
        this.applyMode(value);
    }
    /**
     * Clamps before the equality check, so out-of-range input is normalised first. setMode(7)
     * becomes 3 and setMode(-2) becomes 0. If mode is already 3, setMode(7) then stops in
     * storeMode with nothing recorded.
     */
    protected void applyMode(int value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        // clamp to the valid range 0..3
        this.storeMode(Math.min(Math.max(value, 0), 3));
    }
    /**
     * Compares the int argument against the widened byte field. Being public, it can be called
     * without applyMode, and the range is then guarded only by changeMode's assertions.
     */
    public final void storeMode(int value) {
        int old = this.mode;
        if (value == old)
            return;
        this.changeMode(value);
    }
    /**
     * The range assertions below hold for clamped values. With assertions off, an out-of-range
     * value is narrowed by the byte cast, which keeps its low eight bits: (byte)300 is 44.
     */
    protected void changeMode(int value) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value >= 0);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value <= 3);
        assert this.isAccessAllowed();
        if (value != this.mode) {
            // Records the int value before narrowing.
            this.recordChange((this.getParamIds()).mode(), this, value);
            // ov is the old byte; passing it to onModeChanged widens it to int, so the hook sees
            // values such as 0 when mode moves from 0 to 3.
            byte ov = this.mode;
            // The cast is lossless for 0..3, the range applyMode produces.
            this.mode = (byte)value;
            this.onModeChanged(ov);
            if (modeListeners != null) {
                ListenerList l = (ListenerList)modeListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getModeParameter(), value, ov);
            }
        }
    }
    /**
     * Receives the old mode widened to int; this.mode already holds the new byte.
     */
    protected void onModeChanged(int oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Mode listeners live in their own static map, keyed by instance like every other parameter.
     */
    public void addModeListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (modeListeners == null)
            modeListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)modeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            modeListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removes this object's mode entry once its list becomes empty.
     */
    public void removeModeListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(modeListeners != null);
        if (modeListeners != null) {
            ListenerList listeners = (ListenerList)modeListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    modeListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the ratio parameter, built fresh on each call.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getRatioParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).ratio());
    }
    public double getRatio() {
        assert this.isAccessAllowed();
        return this.ratio;
    }
    /**
     * Ratio has no clamp in this class; whatever applyRatio passes is stored.
     */
    public final void setRatio(double value) {
        assert this.isAccessAllowed();
        this.applyRatio(value);
    }
    protected void applyRatio(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeRatio(value);
    }
    /**
     * Ratio starts at 1.0, so setRatio(1.0) on a new object is dropped here and records nothing.
     */
    public final void storeRatio(double value) {
        double old = this.ratio;
        if (value == old)
            return;
        this.changeRatio(value);
    }
    /**
     * Moving ratio from 1.0 to 4.0 records 4.0, calls onRatioChanged(1.0), then fires (ref, 4.0,
     * 1.0).
     */
    protected void changeRatio(double value) {
        assert this.isAccessAllowed();
        if (value != this.ratio) {
            this.recordChange((this.getParamIds()).ratio(), this, value);
            double ov = this.ratio;
            this.ratio = value;
            this.onRatioChanged(ov);
            if (ratioListeners != null) {
                ListenerList l = (ListenerList)ratioListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getRatioParameter(), value, ov);
            }
        }
    }
    protected void onRatioChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Assertions on a null listener and a disposed owner guard this map only when assertions are
     * enabled.
     */
    public void addRatioListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (ratioListeners == null)
            ratioListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)ratioListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            ratioListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Once the list empties, the ratio entry for this instance is dropped, and firing then skips
     * it.
     */
    public void removeRatioListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(ratioListeners != null);
        if (ratioListeners != null) {
            ListenerList listeners = (ListenerList)ratioListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    ratioListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the depth parameter; a new object is built per call.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getDepthParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).depth());
    }
    public double getDepth() {
        assert this.isAccessAllowed();
        return this.depth;
    }
    public final void setDepth(double value) {
        assert this.isAccessAllowed();
        this.applyDepth(value);
    }
    /**
     * The base step does not bound depth; 0.0, negative values and values above 1.0 all pass
     * unchanged.
     */
    protected void applyDepth(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeDepth(value);
    }
    /**
     * Depth starts at 1.0, so the first effective write is any value not equal to 1.0.
     */
    public final void storeDepth(double value) {
        double old = this.depth;
        if (value == old)
            return;
        this.changeDepth(value);
    }
    /**
     * Assignment happens only after recordChange returns, so an exception thrown there leaves
     * depth unchanged.
     */
    protected void changeDepth(double value) {
        assert this.isAccessAllowed();
        if (value != this.depth) {
            this.recordChange((this.getParamIds()).depth(), this, value);
            double ov = this.depth;
            this.depth = value;
            this.onDepthChanged(ov);
            if (depthListeners != null) {
                ListenerList l = (ListenerList)depthListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getDepthParameter(), value, ov);
            }
        }
    }
    protected void onDepthChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * The depth map is created the first time any instance registers for depth.
     */
    public void addDepthListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (depthListeners == null)
            depthListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)depthListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            depthListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * A call for a listener that was never added can still prune this instance's list if that list
     * is empty afterwards.
     */
    public void removeDepthListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(depthListeners != null);
        if (depthListeners != null) {
            ListenerList listeners = (ListenerList)depthListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    depthListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the rate parameter, paired with the rate identifier from ParamIdSet.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getRateParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).rate());
    }
    public double getRate() {
        assert this.isAccessAllowed();
        return this.rate;
    }
    public final void setRate(double value) {
        assert this.isAccessAllowed();
        this.applyRate(value);
    }
    /**
     * An override may rescale the rate; the gate in storeRate compares the rescaled value.
     */
    protected void applyRate(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeRate(value);
    }
    /**
     * Rate starts at 1.0, and an equal write stops here.
     */
    public final void storeRate(double value) {
        double old = this.rate;
        if (value == old)
            return;
        this.changeRate(value);
    }
    /**
     * The previous rate is captured after recording, and is then reported both to onRateChanged
     * and to listeners.
     */
    protected void changeRate(double value) {
        assert this.isAccessAllowed();
        if (value != this.rate) {
            this.recordChange((this.getParamIds()).rate(), this, value);
            double ov = this.rate;
            this.rate = value;
            this.onRateChanged(ov);
            if (rateListeners != null) {
                ListenerList l = (ListenerList)rateListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getRateParameter(), value, ov);
            }
        }
    }
    protected void onRateChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registers against this instance only; rate listeners of other instances live under other
     * keys of the same map.
     */
    public void addRateListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (rateListeners == null)
            rateListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)rateListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            rateListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removes this object's rate list when it empties, leaving the map for other instances.
     */
    public void removeRateListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(rateListeners != null);
        if (rateListeners != null) {
            ListenerList listeners = (ListenerList)rateListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    rateListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the scale parameter, built on each call.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getScaleParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).scale());
    }
    public double getScale() {
        assert this.isAccessAllowed();
        return this.scale;
    }
    public final void setScale(double value) {
        assert this.isAccessAllowed();
        this.applyScale(value);
    }
    /**
     * The scale value passes through unchanged in this class.
     */
    protected void applyScale(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeScale(value);
    }
    /**
     * Scale starts at 1.0. Setting 1.0 is a no-op, while 0.5 is recorded and notified.
     */
    public final void storeScale(double value) {
        double old = this.scale;
        if (value == old)
            return;
        this.changeScale(value);
    }
    /**
     * Listeners receive the new scale first and the old one second.
     */
    protected void changeScale(double value) {
        assert this.isAccessAllowed();
        if (value != this.scale) {
            this.recordChange((this.getParamIds()).scale(), this, value);
            double ov = this.scale;
            this.scale = value;
            this.onScaleChanged(ov);
            if (scaleListeners != null) {
                ListenerList l = (ListenerList)scaleListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getScaleParameter(), value, ov);
            }
        }
    }
    protected void onScaleChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * The first registration anywhere allocates the static scale map with capacity 1; HashMap
     * grows it as more instances register.
     */
    public void addScaleListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (scaleListeners == null)
            scaleListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)scaleListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            scaleListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * The list is dropped from the map when its listener count reaches zero.
     */
    public void removeScaleListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(scaleListeners != null);
        if (scaleListeners != null) {
            ListenerList listeners = (ListenerList)scaleListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    scaleListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the speed parameter, built on each call.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getSpeedParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).speed());
    }
    public double getSpeed() {
        assert this.isAccessAllowed();
        return this.speed;
    }
    public final void setSpeed(double value) {
        assert this.isAccessAllowed();
        this.applySpeed(value);
    }
    /**
     * The base step leaves speed unclamped; an override can restrict it before the equality gate.
     */
    protected void applySpeed(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeSpeed(value);
    }
    /**
     * Speed starts at 1.0, so writing 1.0 records nothing. The comparison is exact, so 1.0 and
     * 0.9999999 differ.
     */
    public final void storeSpeed(double value) {
        double old = this.speed;
        if (value == old)
            return;
        this.changeSpeed(value);
    }
    /**
     * Same order as every other change method: record, capture old, assign, hook, then listeners.
     */
    protected void changeSpeed(double value) {
        assert this.isAccessAllowed();
        if (value != this.speed) {
            this.recordChange((this.getParamIds()).speed(), this, value);
            double ov = this.speed;
            this.speed = value;
            this.onSpeedChanged(ov);
            if (speedListeners != null) {
                ListenerList l = (ListenerList)speedListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getSpeedParameter(), value, ov);
            }
        }
    }
    protected void onSpeedChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Adds to this instance's speed list, creating the map and the list on first use.
     */
    public void addSpeedListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (speedListeners == null)
            speedListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)speedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            speedListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * After the last speed listener of this instance is removed, its entry is deleted.
     */
    public void removeSpeedListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(speedListeners != null);
        if (speedListeners != null) {
            ListenerList listeners = (ListenerList)speedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    speedListeners.remove(this);
            }
        }
    }
    /**
     * Colour parameters are exposed as a ChoiceParameter rather than a numeric reference, built
     * per call with the color identifier.
     */
    public com.drarovan.ramona.core.ChoiceParameter getColorParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.ChoiceParameter(this, (this.getParamIds()).color());
    }
    /**
     * Returns the stored reference itself. It starts as Color2.ORANGE, and null cannot be stored
     * through these methods, because a null argument fails at value.equals before any assignment.
     */
    public Color2 getColor() {
        assert this.isAccessAllowed();
        return this.color;
    }
    public final void setColor(Color2 value) {
        assert this.isAccessAllowed();
        this.applyColor(value);
    }
    /**
     * Colour apply steps pass the value through unchanged.
     */
    protected void applyColor(Color2 value) {
        assert this.isAccessAllowed();
        this.storeColor(value);
    }
    /**
     * Uses equals rather than ==, so a different Color2 object that equals the current one counts
     * as no change. A null value fails the assertion, or, with assertions off, throws
     * NullPointerException at equals.
     */
    public final void storeColor(Color2 value) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (value.equals(this.color))
            return;
        this.changeColor(value);
    }
    /**
     * Called directly with null, this fails in the same way at value.equals, before anything is
     * recorded.
     */
    protected void changeColor(Color2 value) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (!value.equals(this.color)) {
            // The new Color2 reference is recorded as is; later changes to that object, if Color2
            // allows any, are not seen by this check.
            this.recordChange((this.getParamIds()).color(), this, value);
            Color2 ov = this.color;
            this.color = value;
            // The hook receives the previous colour reference, which is never null because the
            // field starts at ORANGE.
            this.onColorChanged(ov);
            if (colorListeners != null) {
                ListenerList l = (ListenerList)colorListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getColorParameter(), value, ov);
            }
        }
    }
    protected void onColorChanged(Color2 oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Colour listeners use their own static map, separate from accent, highlight and shadow.
     */
    public void addColorListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (colorListeners == null)
            colorListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)colorListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            colorListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Prunes this instance's colour list from the map once it is empty.
     */
    public void removeColorListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(colorListeners != null);
        if (colorListeners != null) {
            ListenerList listeners = (ListenerList)colorListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    colorListeners.remove(this);
            }
        }
    }
    /**
     * Accent is also a ChoiceParameter, paired with the accent identifier.
     */
    public com.drarovan.ramona.core.ChoiceParameter getAccentParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.ChoiceParameter(this, (this.getParamIds()).accent());
    }
    public Color2 getAccent() {
        assert this.isAccessAllowed();
        return this.accent;
    }
    /**
     * Public write path for accent; it goes through applyAccent, then storeAccent.
     */
    public final void setAccent(Color2 value) {
        assert this.isAccessAllowed();
        this.applyAccent(value);
    }
    protected void applyAccent(Color2 value) {
        assert this.isAccessAllowed();
        this.storeAccent(value);
    }
    /**
     * The equals test means that setting the current accent again, such as ORANGE on a new object,
     * records nothing.
     */
    public final void storeAccent(Color2 value) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (value.equals(this.accent))
            return;
        this.changeAccent(value);
    }
    /**
     * Mirrors changeColor: the same null assertion and equals gate, then record, assign, hook,
     * notify.
     */
    protected void changeAccent(Color2 value) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (!value.equals(this.accent)) {
            this.recordChange((this.getParamIds()).accent(), this, value);
            Color2 ov = this.accent;
            this.accent = value;
            this.onAccentChanged(ov);
            if (accentListeners != null) {
                ListenerList l = (ListenerList)accentListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getAccentParameter(), value, ov);
            }
        }
    }
    protected void onAccentChanged(Color2 oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registers per instance in the static accent map.
     */
    public void addAccentListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (accentListeners == null)
            accentListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)accentListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            accentListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Drops this object's accent list when its last listener leaves.
     */
    public void removeAccentListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(accentListeners != null);
        if (accentListeners != null) {
            ListenerList listeners = (ListenerList)accentListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    accentListeners.remove(this);
            }
        }
    }
    /**
     * Highlight reference, built per call with the highlight identifier.
     */
    public com.drarovan.ramona.core.ChoiceParameter getHighlightParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.ChoiceParameter(this, (this.getParamIds()).highlight());
    }
    public Color2 getHighlight() {
        assert this.isAccessAllowed();
        return this.highlight;
    }
    public final void setHighlight(Color2 value) {
        assert this.isAccessAllowed();
        this.applyHighlight(value);
    }
    protected void applyHighlight(Color2 value) {
        assert this.isAccessAllowed();
        this.storeHighlight(value);
    }
    /**
     * A new object starts with highlight ORANGE, so storing ORANGE returns here; any colour that
     * equals differently is recorded.
     */
    public final void storeHighlight(Color2 value) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (value.equals(this.highlight))
            return;
        this.changeHighlight(value);
    }
    /**
     * Old highlight is kept in ov so the hook and listeners can report the transition after the
     * field is replaced.
     */
    protected void changeHighlight(Color2 value) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (!value.equals(this.highlight)) {
            this.recordChange((this.getParamIds()).highlight(), this, value);
            Color2 ov = this.highlight;
            this.highlight = value;
            this.onHighlightChanged(ov);
            if (highlightListeners != null) {
                ListenerList l = (ListenerList)highlightListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getHighlightParameter(), value, ov);
            }
        }
    }
    protected void onHighlightChanged(Color2 oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * The highlight map is created lazily; the ListenerList for this instance is created on its
     * first registration.
     */
    public void addHighlightListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (highlightListeners == null)
            highlightListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)highlightListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            highlightListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removal never deletes the map itself, only this instance's entry.
     */
    public void removeHighlightListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(highlightListeners != null);
        if (highlightListeners != null) {
            ListenerList listeners = (ListenerList)highlightListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    highlightListeners.remove(this);
            }
        }
    }
    /**
     * Shadow reference, built per call with the shadow identifier.
     */
    public com.drarovan.ramona.core.ChoiceParameter getShadowParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.ChoiceParameter(this, (this.getParamIds()).shadow());
    }
    public Color2 getShadow() {
        assert this.isAccessAllowed();
        return this.shadow;
    }
    public final void setShadow(Color2 value) {
        assert this.isAccessAllowed();
        this.applyShadow(value);
    }
    protected void applyShadow(Color2 value) {
        assert this.isAccessAllowed();
        this.storeShadow(value);
    }
    /**
     * The equals gate applies here as for the other colours; null is rejected by assertion or
     * fails at equals.
     */
    public final void storeShadow(Color2 value) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (value.equals(this.shadow))
            return;
        this.changeShadow(value);
    }
    /**
     * Shadow changes follow the record, assign, hook, notify order.
     */
    protected void changeShadow(Color2 value) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value != null);
        if (!value.equals(this.shadow)) {
            this.recordChange((this.getParamIds()).shadow(), this, value);
            Color2 ov = this.shadow;
            this.shadow = value;
            this.onShadowChanged(ov);
            if (shadowListeners != null) {
                ListenerList l = (ListenerList)shadowListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getShadowParameter(), value, ov);
            }
        }
    }
    protected void onShadowChanged(Color2 oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registers for shadow changes of this object only.
     */
    public void addShadowListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (shadowListeners == null)
            shadowListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)shadowListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            shadowListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Empties and prunes this object's shadow list.
     */
    public void removeShadowListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(shadowListeners != null);
        if (shadowListeners != null) {
            ListenerList listeners = (ListenerList)shadowListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    shadowListeners.remove(this);
            }
        }
    }
    /**
     * Flags are exposed as a BoolParameterRef, built per call with the enabled identifier.
     */
    public com.drarovan.ramona.core.BoolParameterRef getEnabledParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this, (this.getParamIds()).enabled());
    }
    public boolean getEnabled() {
        assert this.isAccessAllowed();
        return this.enabled;
    }
    /**
     * Public write for enabled; flags have no transformation in their apply step here.
     */
    public final void setEnabled(boolean value) {
        assert this.isAccessAllowed();
        this.applyEnabled(value);
    }
    protected void applyEnabled(boolean value) {
        assert this.isAccessAllowed();
        this.storeEnabled(value);
    }
    /**
     * Flags start true, so setEnabled(true) on a new object is a no-op; only the first false is
     * recorded.
     */
    public final void storeEnabled(boolean value) {
        boolean old = this.enabled;
        if (value == old)
            return;
        this.changeEnabled(value);
    }
    /**
     * Moving enabled from true to false records false, calls onEnabledChanged(true), then fires
     * (ref, false, true).
     */
    protected void changeEnabled(boolean value) {
        assert this.isAccessAllowed();
        if (value != this.enabled) {
            this.recordChange((this.getParamIds()).enabled(), this, value);
            boolean ov = this.enabled;
            this.enabled = value;
            this.onEnabledChanged(ov);
            if (enabledListeners != null) {
                ListenerList l = (ListenerList)enabledListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getEnabledParameter(), value, ov);
            }
        }
    }
    protected void onEnabledChanged(boolean oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Enabled listeners are kept per instance in their own static map.
     */
    public void addEnabledListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (enabledListeners == null)
            enabledListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)enabledListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            enabledListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Prunes this instance's enabled list once empty.
     */
    public void removeEnabledListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(enabledListeners != null);
        if (enabledListeners != null) {
            ListenerList listeners = (ListenerList)enabledListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    enabledListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the visible flag.
     */
    public com.drarovan.ramona.core.BoolParameterRef getVisibleParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this, (this.getParamIds()).visible());
    }
    public boolean getVisible() {
        assert this.isAccessAllowed();
        return this.visible;
    }
    public final void setVisible(boolean value) {
        assert this.isAccessAllowed();
        this.applyVisible(value);
    }
    protected void applyVisible(boolean value) {
        assert this.isAccessAllowed();
        this.storeVisible(value);
    }
    /**
     * Visible starts true; writing true again stops here.
     */
    public final void storeVisible(boolean value) {
        boolean old = this.visible;
        if (value == old)
            return;
        this.changeVisible(value);
    }
    /**
     * The hook receives the old flag, which is always the opposite of the new one, because equal
     * values never get this far.
     */
    protected void changeVisible(boolean value) {
        assert this.isAccessAllowed();
        if (value != this.visible) {
            this.recordChange((this.getParamIds()).visible(), this, value);
            boolean ov = this.visible;
            this.visible = value;
            this.onVisibleChanged(ov);
            if (visibleListeners != null) {
                ListenerList l = (ListenerList)visibleListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getVisibleParameter(), value, ov);
            }
        }
    }
    protected void onVisibleChanged(boolean oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registers visibility listeners in their static map under this instance.
     */
    public void addVisibleListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (visibleListeners == null)
            visibleListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)visibleListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            visibleListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removes the visibility entry for this instance once its list is empty.
     */
    public void removeVisibleListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(visibleListeners != null);
        if (visibleListeners != null) {
            ListenerList listeners = (ListenerList)visibleListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    visibleListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the linked flag.
     */
    public com.drarovan.ramona.core.BoolParameterRef getLinkedParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this, (this.getParamIds()).linked());
    }
    public boolean getLinked() {
        assert this.isAccessAllowed();
        return this.linked;
    }
    public final void setLinked(boolean value) {
        assert this.isAccessAllowed();
        this.applyLinked(value);
    }
    protected void applyLinked(boolean value) {
        assert this.isAccessAllowed();
        this.storeLinked(value);
    }
    /**
     * Linked starts true, so only a change to false records anything.
     */
    public final void storeLinked(boolean value) {
        boolean old = this.linked;
        if (value == old)
            return;
        this.changeLinked(value);
    }
    /**
     * Same sequence as the other flags: record, capture, assign, hook, notify.
     */
    protected void changeLinked(boolean value) {
        assert this.isAccessAllowed();
        if (value != this.linked) {
            this.recordChange((this.getParamIds()).linked(), this, value);
            boolean ov = this.linked;
            this.linked = value;
            this.onLinkedChanged(ov);
            if (linkedListeners != null) {
                ListenerList l = (ListenerList)linkedListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getLinkedParameter(), value, ov);
            }
        }
    }
    protected void onLinkedChanged(boolean oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * The linked map is allocated on the first registration from any instance.
     */
    public void addLinkedListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (linkedListeners == null)
            linkedListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)linkedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            linkedListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removes this object's linked list once empty.
     */
    public void removeLinkedListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(linkedListeners != null);
        if (linkedListeners != null) {
            ListenerList listeners = (ListenerList)linkedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    linkedListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the active flag.
     */
    public com.drarovan.ramona.core.BoolParameterRef getActiveParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this, (this.getParamIds()).active());
    }
    public boolean getActive() {
        assert this.isAccessAllowed();
        return this.active;
    }
    public final void setActive(boolean value) {
        assert this.isAccessAllowed();
        this.applyActive(value);
    }
    protected void applyActive(boolean value) {
        assert this.isAccessAllowed();
        this.storeActive(value);
    }
    /**
     * Active starts true; an equal write returns before recording.
     */
    public final void storeActive(boolean value) {
        boolean old = this.active;
        if (value == old)
            return;
        this.changeActive(value);
    }
    /**
     * For flags, the new value is always the negation of ov once the check above passes.
     */
    protected void changeActive(boolean value) {
        assert this.isAccessAllowed();
        if (value != this.active) {
            this.recordChange((this.getParamIds()).active(), this, value);
            boolean ov = this.active;
            this.active = value;
            this.onActiveChanged(ov);
            if (activeListeners != null) {
                ListenerList l = (ListenerList)activeListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getActiveParameter(), value, ov);
            }
        }
    }
    protected void onActiveChanged(boolean oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Active listeners for this instance go into their own static map entry.
     */
    public void addActiveListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (activeListeners == null)
            activeListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)activeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            activeListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Prunes the active entry when the list reaches zero listeners.
     */
    public void removeActiveListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(activeListeners != null);
        if (activeListeners != null) {
            ListenerList listeners = (ListenerList)activeListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    activeListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the armed flag.
     */
    public com.drarovan.ramona.core.BoolParameterRef getArmedParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this, (this.getParamIds()).armed());
    }
    public boolean getArmed() {
        assert this.isAccessAllowed();
        return this.armed;
    }
    public final void setArmed(boolean value) {
        assert this.isAccessAllowed();
        this.applyArmed(value);
    }
    protected void applyArmed(boolean value) {
        assert this.isAccessAllowed();
        this.storeArmed(value);
    }
    /**
     * Armed starts true, like every flag here; setArmed(false) is the first recorded change.
     */
    public final void storeArmed(boolean value) {
        boolean old = this.armed;
        if (value == old)
            return;
        this.changeArmed(value);
    }
    /**
     * The hook runs before listeners, so a subclass reacting to armed changes acts first.
     */
    protected void changeArmed(boolean value) {
        assert this.isAccessAllowed();
        if (value != this.armed) {
            this.recordChange((this.getParamIds()).armed(), this, value);
            boolean ov = this.armed;
            this.armed = value;
            this.onArmedChanged(ov);
            if (armedListeners != null) {
                ListenerList l = (ListenerList)armedListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getArmedParameter(), value, ov);
            }
        }
    }
    protected void onArmedChanged(boolean oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registers for armed changes on this object.
     */
    public void addArmedListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (armedListeners == null)
            armedListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)armedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            armedListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removes this object's armed list once it is empty.
     */
    public void removeArmedListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(armedListeners != null);
        if (armedListeners != null) {
            ListenerList listeners = (ListenerList)armedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    armedListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the looping flag.
     */
    public com.drarovan.ramona.core.BoolParameterRef getLoopingParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this, (this.getParamIds()).looping());
    }
    public boolean getLooping() {
        assert this.isAccessAllowed();
        return this.looping;
    }
    public final void setLooping(boolean value) {
        assert this.isAccessAllowed();
        this.applyLooping(value);
    }
    protected void applyLooping(boolean value) {
        assert this.isAccessAllowed();
        this.storeLooping(value);
    }
    /**
     * Looping starts true; writing true again is filtered here.
     */
    public final void storeLooping(boolean value) {
        boolean old = this.looping;
        if (value == old)
            return;
        this.changeLooping(value);
    }
    /**
     * Toggling looping twice records two changes and fires twice, because each toggle differs from
     * the stored flag.
     */
    protected void changeLooping(boolean value) {
        assert this.isAccessAllowed();
        if (value != this.looping) {
            this.recordChange((this.getParamIds()).looping(), this, value);
            boolean ov = this.looping;
            this.looping = value;
            this.onLoopingChanged(ov);
            if (loopingListeners != null) {
                ListenerList l = (ListenerList)loopingListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getLoopingParameter(), value, ov);
            }
        }
    }
    protected void onLoopingChanged(boolean oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Looping listeners are held per instance in their own static map.
     */
    public void addLoopingListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (loopingListeners == null)
            loopingListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)loopingListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            loopingListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Prunes this instance's looping entry when empty.
     */
    public void removeLoopingListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(loopingListeners != null);
        if (loopingListeners != null) {
            ListenerList listeners = (ListenerList)loopingListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    loopingListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the offset parameter, built on each call.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getOffsetParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).offset());
    }
    public double getOffset() {
        assert this.isAccessAllowed();
        return this.offset;
    }
    public final void setOffset(double value) {
        assert this.isAccessAllowed();
        this.applyOffset(value);
    }
    /**
     * The base step passes the offset through; negative offsets are stored as given.
     */
    protected void applyOffset(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeOffset(value);
    }
    /**
     * Offset starts at 0.0, so storing -0.0 is dropped by ==, while storing 0.1 is recorded.
     */
    public final void storeOffset(double value) {
        double old = this.offset;
        if (value == old)
            return;
        this.changeOffset(value);
    }
    /**
     * Listeners get the new offset first and the previous offset second.
     */
    protected void changeOffset(double value) {
        assert this.isAccessAllowed();
        if (value != this.offset) {
            this.recordChange((this.getParamIds()).offset(), this, value);
            double ov = this.offset;
            this.offset = value;
            this.onOffsetChanged(ov);
            if (offsetListeners != null) {
                ListenerList l = (ListenerList)offsetListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getOffsetParameter(), value, ov);
            }
        }
    }
    protected void onOffsetChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registers offset listeners for this instance in their static map.
     */
    public void addOffsetListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (offsetListeners == null)
            offsetListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)offsetListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            offsetListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Drops the offset entry for this instance when its list empties.
     */
    public void removeOffsetListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(offsetListeners != null);
        if (offsetListeners != null) {
            ListenerList listeners = (ListenerList)offsetListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    offsetListeners.remove(this);
            }
        }
    }
    /**
     * Reference for the phase parameter, built on each call.
     */
    public com.drarovan.ramona.core.DoubleParameterRef getPhaseParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, (this.getParamIds()).phase());
    }
    public double getPhase() {
        assert this.isAccessAllowed();
        return this.phase;
    }
    public final void setPhase(double value) {
        assert this.isAccessAllowed();
        this.applyPhase(value);
    }
    /**
     * The base step does not wrap or bound phase; any double is passed on.
     */
    protected void applyPhase(double value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storePhase(value);
    }
    /**
     * Phase starts at 0.0. NaN never compares equal here, so writing NaN repeatedly records each
     * write.
     */
    public final void storePhase(double value) {
        double old = this.phase;
        if (value == old)
            return;
        this.changePhase(value);
    }
    /**
     * The new phase is stored before onPhaseChanged runs, and listeners follow the hook.
     */
    protected void changePhase(double value) {
        assert this.isAccessAllowed();
        if (value != this.phase) {
            this.recordChange((this.getParamIds()).phase(), this, value);
            double ov = this.phase;
            this.phase = value;
            this.onPhaseChanged(ov);
            if (phaseListeners != null) {
                ListenerList l = (ListenerList)phaseListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getPhaseParameter(), value, ov);
            }
        }
    }
    protected void onPhaseChanged(double oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * The phase map is created lazily on the first registration from any instance.
     */
    public void addPhaseListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (phaseListeners == null)
            phaseListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)phaseListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            phaseListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Prunes this instance's phase list once empty.
     */
    public void removePhaseListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(phaseListeners != null);
        if (phaseListeners != null) {
            ListenerList listeners = (ListenerList)phaseListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    phaseListeners.remove(this);
            }
        }
    }
    /**
     * Transpose is exposed as an IntParameterRef, paired with the transpose identifier.
     */
    public com.drarovan.ramona.core.IntParameterRef getTransposeParameter() {
        assert this.isAccessAllowed();
        return new com.drarovan.ramona.core.IntParameterRef(this, (this.getParamIds()).transpose());
    }
    /**
     * Returns the int field directly; it starts at 0.
     */
    public int getTranspose() {
        assert this.isAccessAllowed();
        return this.transpose;
    }
    public final void setTranspose(int value) {
        assert this.isAccessAllowed();
        this.applyTranspose(value);
    }
    /**
     * The bounds are Integer.MIN_VALUE and Integer.MAX_VALUE, so any int reaches storeTranspose
     * unchanged; -12 stays -12.
     */
    protected void applyTranspose(int value) {
        assert this.isAccessAllowed();
        assert this.isAccessAllowed();
        this.storeTranspose(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }
    /**
     * An int comparison, so setting the current transpose again returns without recording.
     */
    public final void storeTranspose(int value) {
        int old = this.transpose;
        if (value == old)
            return;
        this.changeTranspose(value);
    }
    protected void changeTranspose(int value) {
        // Both range assertions hold for every int value.
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value >= Integer.MIN_VALUE);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(value <= Integer.MAX_VALUE);
        assert this.isAccessAllowed();
        if (value != this.transpose) {
            // Records the int value; the old value goes to the hook and listeners after the
            // assignment.
            this.recordChange((this.getParamIds()).transpose(), this, value);
            int ov = this.transpose;
            this.transpose = value;
            this.onTransposeChanged(ov);
            if (transposeListeners != null) {
                ListenerList l = (ListenerList)transposeListeners.get(this);
                if (l != null)
                    l.fireValueChanged(this.getTransposeParameter(), value, ov);
            }
        }
    }
    protected void onTransposeChanged(int oldValue) {
        assert this.isAccessAllowed();
    }
    /**
     * Registers transpose listeners for this instance.
     */
    public void addTransposeListener(ValueListener l) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(l != null);
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());
        if (transposeListeners == null)
            transposeListeners = new java.util.HashMap(1);
        ListenerList listeners = (ListenerList)transposeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            transposeListeners.put(this, listeners);
        }
        listeners.addListener(l);
    }
    /**
     * Removes this object's transpose list once it has no listeners.
     */
    public void removeTransposeListener(ValueListener l) {
        assert this.isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(transposeListeners != null);
        if (transposeListeners != null) {
            ListenerList listeners = (ListenerList)transposeListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(l);
                if (listeners.getListenerCount() == 0)
                    transposeListeners.remove(this);
            }
        }
    }

    /**
     * Initialisers set the starting state without recording changes. Volume, pan, width, pitch,
     * gain, attack, offset and phase start at 0.0; ratio, depth, rate, scale and speed start at
     * 1.0.
     */
    protected double volume = 0.0d;
    /**
     * Static, so one map serves every instance. Keys are owning objects, matched by their equals
     * and hashCode; values are their ListenerList. The map stays null until the first volume
     * listener registers anywhere.
     */
    private static HashMap volumeListeners = null;
    protected double pan = 0.0d;
    private static HashMap panListeners = null;
    protected double width = 0.0d;
    private static HashMap widthListeners = null;
    protected double pitch = 0.0d;
    private static HashMap pitchListeners = null;
    protected double gain = 0.0d;
    private static HashMap gainListeners = null;
    protected double attack = 0.0d;
    private static HashMap attackListeners = null;
    /**
     * Byte storage for mode; the accessors and hook widen it to int, and the clamped path keeps it
     * in 0..3.
     */
    protected byte mode = 0;
    private static HashMap modeListeners = null;
    protected double ratio = 1.0d;
    private static HashMap ratioListeners = null;
    protected double depth = 1.0d;
    private static HashMap depthListeners = null;
    protected double rate = 1.0d;
    private static HashMap rateListeners = null;
    protected double scale = 1.0d;
    private static HashMap scaleListeners = null;
    protected double speed = 1.0d;
    private static HashMap speedListeners = null;
    /**
     * All four colour fields start as Color2.ORANGE, so storing ORANGE on a new object is a no-op
     * for each.
     */
    protected Color2 color = Color2.ORANGE;
    private static HashMap colorListeners = null;
    protected Color2 accent = Color2.ORANGE;
    private static HashMap accentListeners = null;
    protected Color2 highlight = Color2.ORANGE;
    private static HashMap highlightListeners = null;
    protected Color2 shadow = Color2.ORANGE;
    private static HashMap shadowListeners = null;
    /**
     * All six flags start true, so the first recorded change for each is a switch to false.
     */
    protected boolean enabled = true;
    private static HashMap enabledListeners = null;
    protected boolean visible = true;
    private static HashMap visibleListeners = null;
    protected boolean linked = true;
    private static HashMap linkedListeners = null;
    protected boolean active = true;
    private static HashMap activeListeners = null;
    protected boolean armed = true;
    private static HashMap armedListeners = null;
    protected boolean looping = true;
    private static HashMap loopingListeners = null;
    protected double offset = 0.0d;
    private static HashMap offsetListeners = null;
    protected double phase = 0.0d;
    private static HashMap phaseListeners = null;
    /**
     * Starts at 0 and accepts the full int range.
     */
    protected int transpose = 0;
    /**
     * Like the other listener maps, shared across instances and cleared of this object's entry by
     * release.
     */
    private static HashMap transposeListeners = null;

}
