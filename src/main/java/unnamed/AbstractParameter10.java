/*
 * Stores a parameter's label, eighteen double settings, a Color2 color and an enabled flag, and
 * announces each change. Every property follows one chain: the public final setter runs the
 * overridable checkedSet step, the apply step drops a value equal to the stored one, and the store
 * step calls notifyChange with the property's key, writes the field, runs an empty onChanged hook
 * and then fires this instance's ListenerList. Listener lists sit in twenty-one static maps shared
 * by all instances and keyed by the instance, so release has to run for an instance to leave them.
 * Keys and schema views come from the shared ParameterKeys.instance, and model views come from
 * asUsl.
 */
package unnamed;

import java.util.HashMap;

public abstract class AbstractParameter10 extends DataAccess implements Modulatable {

    /**
     * Detaches this instance from each of the twenty-one static listener maps, one per property,
     * so none of them keeps a reference to it afterwards. Each null test covers a map that no
     * instance has ever registered a listener in, since the maps are created only by the add
     * methods. The lock assertion is the same one the add methods use.
     */
    @Override
    public void release() {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());
        if (labelListeners != null) {
            labelListeners.remove(this);
        }
        if (valueListeners != null) {
            valueListeners.remove(this);
        }
        if (offsetListeners != null) {
            offsetListeners.remove(this);
        }
        if (scaleListeners != null) {
            scaleListeners.remove(this);
        }
        if (skewListeners != null) {
            skewListeners.remove(this);
        }
        if (fineListeners != null) {
            fineListeners.remove(this);
        }
        if (rangeMinListeners != null) {
            rangeMinListeners.remove(this);
        }
        if (rangeMaxListeners != null) {
            rangeMaxListeners.remove(this);
        }
        if (sensitivityListeners != null) {
            sensitivityListeners.remove(this);
        }
        if (smoothingListeners != null) {
            smoothingListeners.remove(this);
        }
        if (stepListeners != null) {
            stepListeners.remove(this);
        }
        if (detuneListeners != null) {
            detuneListeners.remove(this);
        }
        if (panListeners != null) {
            panListeners.remove(this);
        }
        if (widthListeners != null) {
            widthListeners.remove(this);
        }
        if (gainListeners != null) {
            gainListeners.remove(this);
        }
        if (ratioListeners != null) {
            ratioListeners.remove(this);
        }
        if (lowLimitListeners != null) {
            lowLimitListeners.remove(this);
        }
        if (highLimitListeners != null) {
            highLimitListeners.remove(this);
        }
        if (colorListeners != null) {
            colorListeners.remove(this);
        }
        if (exponentListeners != null) {
            exponentListeners.remove(this);
        }
        if (enabledListeners != null) {
            enabledListeners.remove(this);
        }
        // Runs only after every listener entry for this instance is gone, so the DataAccess
        // release sees an object already detached from the static maps.
        super.release();
    }

    /**
     * The field initializers at the end of the class run inside this constructor, after the
     * DataAccess constructor and before any subclass constructor body, so subclasses start from
     * those defaults.
     */
    protected AbstractParameter10() {
    }

    /**
     * Final and empty, so no subclass can hook it, and calling it leaves every field as it is,
     * including values already changed through the setters; the defaults come only from the field
     * initializers.
     */
    protected final void initDefaults() {
    }
    
    /**
     * Casts this instance to ModelNode2 before lookup, so a concrete subclass that is not a
     * ModelNode2 fails here with ClassCastException. The cast object goes to the ModelRegistry
     * singleton's resolve, and that result is cast back; clone and four of the as* views return
     * whatever this yields.
     */
    public ModelNode2 asUsl() {
        return (ModelNode2) com.drarovan.ramona.core.ModelRegistry.getInstance().resolve((ModelNode2) this);
    }
    
    /**
     * Returns one object shared by every instance. Each modulation view and each notifyChange call
     * takes its key from here, and the four schema views at the end return it unchanged. The
     * method is not final, so a subclass override would change the keys used on all these paths at
     * once.
     */
    public ParameterKeys getContext() {
        return ParameterKeys.instance;
    }

    /**
     * Builds a new StringValueView on each call, pairing this instance with the label key;
     * storeLabel passes one to listeners as the source of the change, so listeners never receive
     * the same view object twice.
     */
    @Override
    public com.drarovan.ramona.core.StringValueView labelModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.StringValueView(this, getContext().labelKey());
    }

    /**
     * Returns the default text from the field initializer until a setter or applyLabel stores a
     * different string.
     */
    public String getLabel() {
        assert isValid();
        return label;
    }

    /**
     * Final, so subclasses cannot change this entry point; they hook in through checkedSetLabel,
     * which runs before the equality test in applyLabel.
     */
    public final void setLabel(String label) {
        assert isValid();
        checkedSetLabel(label);
    }

    /**
     * Overridable step between setLabel and applyLabel, where a subclass can reject or adjust the
     * text. Callers that invoke the public applyLabel directly skip this step entirely.
     */
    protected void checkedSetLabel(String label) {
        assert isValid();

        applyLabel(label);
    }

    /**
     * A null label cannot be stored: unless the assertion stops the call first, label.equals below
     * throws NullPointerException.
     */
    public final void applyLabel(String label) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(label != null);
        
        // Compares with equals rather than identity, so a different String object with the same
        // characters counts as no change and nothing is notified.
        if (label.equals(this.label)) {
            return;
        }
        storeLabel(label);
    }

    /**
     * Tests for a change again because this protected method can be called without going through
     * applyLabel. The order matters: notifyChange runs while the field still holds the old text,
     * the field is written next, onLabelChanged then sees the new field and gets the old text, and
     * listeners run last.
     */
    protected void storeLabel(String label) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(label != null);
        
        if (!label.equals(this.label)) {
            // notifyChange receives the key, this instance and only the new label; while it runs,
            // getLabel still returns the previous one.
            notifyChange(getContext().labelKey(), this, label);
            String oldLabel = this.label;
            this.label = label;

            // Runs before any listener, so state an override updates here is already in place when
            // listeners read it.
            onLabelChanged(oldLabel);

            // Listeners fire only when the static map exists and holds a list for this instance;
            // fireValueChanged takes the view first, then the new value, then the old one.
            if (labelListeners != null) {
                ListenerList listenerList = (ListenerList)labelListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(labelModulation(), label, oldLabel);
                }
            }
        }
    }

    /**
     * Empty by default; storeLabel calls it once per real change, after the field is written, with
     * the label that was replaced.
     */
    protected void onLabelChanged(String oldValue) {
        assert isValid();
        
    }

    /**
     * Builds the shared map on the first label registration by any instance, then this instance's
     * ListenerList on its first label listener, and appends to that list. The entry lasts until
     * removeLabelListener empties the list or release removes it.
     */
    public void addLabelListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (labelListeners == null) {
            // Initial capacity of one entry; HashMap resizes as more instances register label
            // listeners.
            labelListeners = new HashMap(1);
        }
        // The map is a raw HashMap, so the stored list needs a cast; lookup uses this instance's
        // hashCode and equals.
        ListenerList listenerList = (ListenerList)labelListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            labelListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * With no map or no list for this instance, the method does nothing once past the assertion,
     * so a call for a listener that was never added has no effect here.
     */
    public void removeLabelListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(labelListeners != null);
        
        if (labelListeners != null) {
            ListenerList listenerList = (ListenerList)labelListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                // Removing the entry once the list is empty stops the static map from holding this
                // instance; the map itself stays allocated, and a later add starts a new
                // ListenerList.
                if (listenerList.getListenerCount() == 0) {
                    labelListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns a new DoubleParameterRef on every call, tied to this instance and the value key, so
     * two calls give two distinct objects.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef valueModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().valueKey());
    }

    public double getValue() {
        assert isValid();
        return value;
    }

    /**
     * Public entry point; checkedSetValue is the step a subclass can override, and the equality
     * test comes after it in applyValue.
     */
    public final void setValue(double value) {
        assert isValid();
        checkedSetValue(value);
    }

    /**
     * Overridable step before the equality test; the public applyValue skips it when called
     * directly.
     */
    protected void checkedSetValue(double value) {
        assert isValid();

        assert isValid();

        applyValue(value);
    }

    /**
     * Compares with ==, so Java's double rules decide what counts as a change. 0.0 == -0.0 is
     * true, so setting -0.0 over the default 0.0 returns here and nothing is stored. NaN never
     * equals itself, so setting NaN while the field already holds NaN passes this test and the one
     * in storeValue, and notifies again on every such call.
     */
    public final void applyValue(double value) {
        if (value == this.value) {
            return;
        }
        storeValue(value);
    }

    /**
     * Example: with value at 0.0, setValue(0.25) calls notifyChange(valueKey, this, 0.25) while
     * the field is still 0.0, then stores 0.25, then calls onValueChanged(0.0), then
     * fireValueChanged(view, 0.25, 0.0).
     */
    protected void storeValue(double value) {
        assert isValid();

        if (value != this.value) {
            notifyChange(getContext().valueKey(), this, value);
            double oldValue = this.value;
            this.value = value;

            onValueChanged(oldValue);

            if (valueListeners != null) {
                ListenerList listenerList = (ListenerList)valueListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(valueModulation(), value, oldValue);
                }
            }
        }
    }

    /**
     * An override runs inside storeValue, so calling setValue from it re-enters the chain: the
     * nested call notifies and fires its listeners first, and the outer call then fires its own
     * listeners with the numbers it started with.
     */
    protected void onValueChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Same two-level setup as addLabelListener; the static map is shared by every instance of
     * every subclass, each instance having its own ListenerList inside it.
     */
    public void addValueListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (valueListeners == null) {
            valueListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)valueListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            valueListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * Once the count reaches zero the entry is deleted, so getListenerCount is read after each
     * removal and a later addValueListener creates a fresh list.
     */
    public void removeValueListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(valueListeners != null);
        
        if (valueListeners != null) {
            ListenerList listenerList = (ListenerList)valueListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    valueListeners.remove(this);
                }
            }
        }
    }

    /**
     * Fresh view per call, built from the offset key; storeOffset hands one to listeners.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef offsetModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().offsetKey());
    }

    public double getOffset() {
        assert isValid();
        return offset;
    }

    /**
     * Goes through checkedSetOffset, which a subclass can override to vet the number before
     * applyOffset compares it.
     */
    public final void setOffset(double offset) {
        assert isValid();
        checkedSetOffset(offset);
    }

    protected void checkedSetOffset(double offset) {
        assert isValid();

        assert isValid();

        applyOffset(offset);
    }

    /**
     * Public and final, so it can be called without setOffset; that route skips any
     * checkedSetOffset override but still drops equal values.
     */
    public final void applyOffset(double offset) {
        if (offset == this.offset) {
            return;
        }
        storeOffset(offset);
    }

    /**
     * Example: offset 0.0, setOffset(-3.0) notifies the offset key with -3.0, passes 0.0 to
     * onOffsetChanged and fires listeners with -3.0 then 0.0. A second setOffset(-3.0) stops in
     * applyOffset and sends nothing.
     */
    protected void storeOffset(double offset) {
        assert isValid();

        if (offset != this.offset) {
            notifyChange(getContext().offsetKey(), this, offset);
            double oldValue = this.offset;
            this.offset = offset;

            onOffsetChanged(oldValue);

            if (offsetListeners != null) {
                ListenerList listenerList = (ListenerList)offsetListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(offsetModulation(), offset, oldValue);
                }
            }
        }
    }

    /**
     * Empty by default; receives the number the field held before this change, with the field
     * already updated.
     */
    protected void onOffsetChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * The assertions cover a non-null listener, a valid instance and an unlocked instance, checked
     * before the shared map is touched.
     */
    public void addOffsetListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (offsetListeners == null) {
            offsetListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)offsetListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            offsetListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * Does nothing when no offset listener map or list exists for this instance, apart from the
     * assertions.
     */
    public void removeOffsetListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(offsetListeners != null);
        
        if (offsetListeners != null) {
            ListenerList listenerList = (ListenerList)offsetListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    offsetListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns a new DoubleParameterRef for the scale key each time; storeScale passes one as the
     * change's source.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef scaleModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().scaleKey());
    }

    /**
     * Starts at 0.0, unlike gain and ratio, which start at 1.0.
     */
    public double getScale() {
        assert isValid();
        return scale;
    }

    public final void setScale(double scale) {
        assert isValid();
        checkedSetScale(scale);
    }

    protected void checkedSetScale(double scale) {
        assert isValid();

        assert isValid();

        applyScale(scale);
    }

    /**
     * On a fresh instance setScale(0.0) returns here, because the field already holds 0.0, so no
     * notification is sent for the default.
     */
    public final void applyScale(double scale) {
        if (scale == this.scale) {
            return;
        }
        storeScale(scale);
    }

    /**
     * The new number goes to notifyChange before the field changes; after the write,
     * onScaleChanged and then the listeners run.
     */
    protected void storeScale(double scale) {
        assert isValid();

        if (scale != this.scale) {
            notifyChange(getContext().scaleKey(), this, scale);
            double oldValue = this.scale;
            this.scale = scale;

            onScaleChanged(oldValue);

            if (scaleListeners != null) {
                ListenerList listenerList = (ListenerList)scaleListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(scaleModulation(), scale, oldValue);
                }
            }
        }
    }

    protected void onScaleChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Shares the structure of the other add methods: the scale map is created on the first scale
     * listener of any instance.
     */
    public void addScaleListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (scaleListeners == null) {
            scaleListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)scaleListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            scaleListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * The last removal deletes this instance's entry from the shared scale map.
     */
    public void removeScaleListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(scaleListeners != null);
        
        if (scaleListeners != null) {
            ListenerList listenerList = (ListenerList)scaleListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    scaleListeners.remove(this);
                }
            }
        }
    }

    /**
     * Named modulationSkew rather than following the other views' pattern; storeSkew calls it
     * under this name when firing listeners.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef modulationSkew() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().skewKey());
    }

    public double getSkew() {
        assert isValid();
        return skew;
    }

    public final void setSkew(double skew) {
        assert isValid();
        checkedSetSkew(skew);
    }

    protected void checkedSetSkew(double skew) {
        assert isValid();

        assert isValid();

        applySkew(skew);
    }

    /**
     * Equal values stop here; only a number that differs by == reaches storeSkew.
     */
    public final void applySkew(double skew) {
        if (skew == this.skew) {
            return;
        }
        storeSkew(skew);
    }

    /**
     * Example: skew 0.0, setSkew(0.5) then setSkew(0.5) again: the first call notifies and fires
     * with 0.5 and 0.0, the second returns in applySkew.
     */
    protected void storeSkew(double skew) {
        assert isValid();

        if (skew != this.skew) {
            notifyChange(getContext().skewKey(), this, skew);
            double oldValue = this.skew;
            this.skew = skew;

            onSkewChanged(oldValue);

            if (skewListeners != null) {
                ListenerList listenerList = (ListenerList)skewListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(modulationSkew(), skew, oldValue);
                }
            }
        }
    }

    protected void onSkewChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Adds to this instance's skew list, creating the shared map and the list when either is
     * missing.
     */
    public void addSkewListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (skewListeners == null) {
            skewListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)skewListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            skewListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeSkewListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(skewListeners != null);
        
        if (skewListeners != null) {
            ListenerList listenerList = (ListenerList)skewListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    skewListeners.remove(this);
                }
            }
        }
    }

    /**
     * A new DoubleParameterRef for the fine key on every call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef fineModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().fineKey());
    }

    public double getFine() {
        assert isValid();
        return fine;
    }

    public final void setFine(double fine) {
        assert isValid();
        checkedSetFine(fine);
    }

    protected void checkedSetFine(double fine) {
        assert isValid();

        assert isValid();

        applyFine(fine);
    }

    /**
     * Direct callers of this public method bypass checkedSetFine but keep the equality test.
     */
    public final void applyFine(double fine) {
        if (fine == this.fine) {
            return;
        }
        storeFine(fine);
    }

    /**
     * onFineChanged always gets the number from just before this call: setFine(0.1) then
     * setFine(0.2) from 0.0 pass 0.0 and then 0.1, and listeners get (0.1, 0.0) and then (0.2,
     * 0.1).
     */
    protected void storeFine(double fine) {
        assert isValid();

        if (fine != this.fine) {
            notifyChange(getContext().fineKey(), this, fine);
            double oldValue = this.fine;
            this.fine = fine;

            onFineChanged(oldValue);

            if (fineListeners != null) {
                ListenerList listenerList = (ListenerList)fineListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(fineModulation(), fine, oldValue);
                }
            }
        }
    }

    protected void onFineChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Only registers; it does not fire for the current fine value, so a new listener hears about
     * the next change only.
     */
    public void addFineListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (fineListeners == null) {
            fineListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)fineListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            fineListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * Leaves the shared map allocated even when this removal empties the last instance's list.
     */
    public void removeFineListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(fineListeners != null);
        
        if (fineListeners != null) {
            ListenerList listenerList = (ListenerList)fineListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    fineListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns a view tied to the rangeMin key; each call builds a new one.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef rangeMinModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().rangeMinKey());
    }

    public double getRangeMin() {
        assert isValid();
        return rangeMin;
    }

    /**
     * Accepts any double; nothing here compares it with rangeMax, so setRangeMin(5.0) succeeds
     * while rangeMax is still 0.0. checkedSetRangeMin is the overridable step before the store.
     */
    public final void setRangeMin(double rangeMin) {
        assert isValid();
        checkedSetRangeMin(rangeMin);
    }

    protected void checkedSetRangeMin(double rangeMin) {
        assert isValid();

        assert isValid();

        applyRangeMin(rangeMin);
    }

    public final void applyRangeMin(double rangeMin) {
        if (rangeMin == this.rangeMin) {
            return;
        }
        storeRangeMin(rangeMin);
    }

    /**
     * Follows the same order as the other store methods: notify with the new bound, write it, run
     * onRangeMinChanged with the old bound, then fire listeners.
     */
    protected void storeRangeMin(double rangeMin) {
        assert isValid();

        if (rangeMin != this.rangeMin) {
            notifyChange(getContext().rangeMinKey(), this, rangeMin);
            double oldValue = this.rangeMin;
            this.rangeMin = rangeMin;

            onRangeMinChanged(oldValue);

            if (rangeMinListeners != null) {
                ListenerList listenerList = (ListenerList)rangeMinListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(rangeMinModulation(), rangeMin, oldValue);
                }
            }
        }
    }

    protected void onRangeMinChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Registers against this instance's entry in the shared rangeMin map, creating the map and
     * list on first use.
     */
    public void addRangeMinListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (rangeMinListeners == null) {
            rangeMinListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)rangeMinListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            rangeMinListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeRangeMinListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(rangeMinListeners != null);
        
        if (rangeMinListeners != null) {
            ListenerList listenerList = (ListenerList)rangeMinListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    rangeMinListeners.remove(this);
                }
            }
        }
    }

    /**
     * A fresh view for the rangeMax key on each call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef rangeMaxModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().rangeMaxKey());
    }

    public double getRangeMax() {
        assert isValid();
        return rangeMax;
    }

    /**
     * Like setRangeMin, this accepts any double, so rangeMax can end up below rangeMin through
     * these setters.
     */
    public final void setRangeMax(double rangeMax) {
        assert isValid();
        checkedSetRangeMax(rangeMax);
    }

    protected void checkedSetRangeMax(double rangeMax) {
        assert isValid();

        assert isValid();

        applyRangeMax(rangeMax);
    }

    public final void applyRangeMax(double rangeMax) {
        if (rangeMax == this.rangeMax) {
            return;
        }
        storeRangeMax(rangeMax);
    }

    /**
     * Example: rangeMax 0.0, setRangeMax(10.0) notifies with 10.0, stores it, calls
     * onRangeMaxChanged(0.0), then fires listeners with 10.0 and 0.0.
     */
    protected void storeRangeMax(double rangeMax) {
        assert isValid();

        if (rangeMax != this.rangeMax) {
            notifyChange(getContext().rangeMaxKey(), this, rangeMax);
            double oldValue = this.rangeMax;
            this.rangeMax = rangeMax;

            onRangeMaxChanged(oldValue);

            if (rangeMaxListeners != null) {
                ListenerList listenerList = (ListenerList)rangeMaxListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(rangeMaxModulation(), rangeMax, oldValue);
                }
            }
        }
    }

    protected void onRangeMaxChanged(double oldValue) {
        assert isValid();
        
    }

    public void addRangeMaxListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (rangeMaxListeners == null) {
            rangeMaxListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)rangeMaxListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            rangeMaxListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * Removes the listener from this instance's list and drops the entry when the count reaches
     * zero.
     */
    public void removeRangeMaxListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(rangeMaxListeners != null);
        
        if (rangeMaxListeners != null) {
            ListenerList listenerList = (ListenerList)rangeMaxListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    rangeMaxListeners.remove(this);
                }
            }
        }
    }

    /**
     * New view per call, keyed by the sensitivity key from getContext.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef sensitivityModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().sensitivityKey());
    }

    public double getSensitivity() {
        assert isValid();
        return sensitivity;
    }

    /**
     * Routes through checkedSetSensitivity first, so a subclass override sees the number before
     * the equality test.
     */
    public final void setSensitivity(double sensitivity) {
        assert isValid();
        checkedSetSensitivity(sensitivity);
    }

    protected void checkedSetSensitivity(double sensitivity) {
        assert isValid();

        assert isValid();

        applySensitivity(sensitivity);
    }

    public final void applySensitivity(double sensitivity) {
        if (sensitivity == this.sensitivity) {
            return;
        }
        storeSensitivity(sensitivity);
    }

    /**
     * Stores without any range check; negative or very large values pass as long as they differ
     * from the current one by ==.
     */
    protected void storeSensitivity(double sensitivity) {
        assert isValid();

        if (sensitivity != this.sensitivity) {
            notifyChange(getContext().sensitivityKey(), this, sensitivity);
            double oldValue = this.sensitivity;
            this.sensitivity = sensitivity;

            onSensitivityChanged(oldValue);

            if (sensitivityListeners != null) {
                ListenerList listenerList = (ListenerList)sensitivityListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(sensitivityModulation(), sensitivity, oldValue);
                }
            }
        }
    }

    protected void onSensitivityChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * The listener map for sensitivity is static, so one map holds the lists of all instances.
     */
    public void addSensitivityListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (sensitivityListeners == null) {
            sensitivityListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)sensitivityListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            sensitivityListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeSensitivityListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sensitivityListeners != null);
        
        if (sensitivityListeners != null) {
            ListenerList listenerList = (ListenerList)sensitivityListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    sensitivityListeners.remove(this);
                }
            }
        }
    }

    /**
     * Builds a new DoubleParameterRef for the smoothing key on each call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef smoothingModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().smoothingKey());
    }

    public double getSmoothing() {
        assert isValid();
        return smoothing;
    }

    public final void setSmoothing(double smoothing) {
        assert isValid();
        checkedSetSmoothing(smoothing);
    }

    protected void checkedSetSmoothing(double smoothing) {
        assert isValid();

        assert isValid();

        applySmoothing(smoothing);
    }

    /**
     * A change from 0.0 to -0.0 returns here, since those compare equal with ==.
     */
    public final void applySmoothing(double smoothing) {
        if (smoothing == this.smoothing) {
            return;
        }
        storeSmoothing(smoothing);
    }

    /**
     * notifyChange, the field write, onSmoothingChanged and the listeners run in that order and
     * only on a real change.
     */
    protected void storeSmoothing(double smoothing) {
        assert isValid();

        if (smoothing != this.smoothing) {
            notifyChange(getContext().smoothingKey(), this, smoothing);
            double oldValue = this.smoothing;
            this.smoothing = smoothing;

            onSmoothingChanged(oldValue);

            if (smoothingListeners != null) {
                ListenerList listenerList = (ListenerList)smoothingListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(smoothingModulation(), smoothing, oldValue);
                }
            }
        }
    }

    protected void onSmoothingChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Creates the smoothing map on the first registration by any instance and a list for this
     * instance on its first listener.
     */
    public void addSmoothingListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (smoothingListeners == null) {
            smoothingListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)smoothingListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            smoothingListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeSmoothingListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(smoothingListeners != null);
        
        if (smoothingListeners != null) {
            ListenerList listenerList = (ListenerList)smoothingListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    smoothingListeners.remove(this);
                }
            }
        }
    }

    /**
     * A new view for the step key on every call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef stepModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().stepKey());
    }

    public double getStep() {
        assert isValid();
        return step;
    }

    public final void setStep(double step) {
        assert isValid();
        checkedSetStep(step);
    }

    protected void checkedSetStep(double step) {
        assert isValid();

        assert isValid();

        applyStep(step);
    }

    /**
     * Public and final; callers of this method skip checkedSetStep but not the equality test.
     */
    public final void applyStep(double step) {
        if (step == this.step) {
            return;
        }
        storeStep(step);
    }

    /**
     * Example: step 0.0, setStep(0.125) sends 0.125 to notifyChange, stores it, calls
     * onStepChanged(0.0) and fires with 0.125 and 0.0.
     */
    protected void storeStep(double step) {
        assert isValid();

        if (step != this.step) {
            notifyChange(getContext().stepKey(), this, step);
            double oldValue = this.step;
            this.step = step;

            onStepChanged(oldValue);

            if (stepListeners != null) {
                ListenerList listenerList = (ListenerList)stepListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(stepModulation(), step, oldValue);
                }
            }
        }
    }

    protected void onStepChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Appends to this instance's step list; the shared map and list are created on demand.
     */
    public void addStepListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (stepListeners == null) {
            stepListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)stepListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            stepListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeStepListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(stepListeners != null);
        
        if (stepListeners != null) {
            ListenerList listenerList = (ListenerList)stepListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    stepListeners.remove(this);
                }
            }
        }
    }

    /**
     * New DoubleParameterRef for the detune key on each call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef detuneModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().detuneKey());
    }

    public double getDetune() {
        assert isValid();
        return detune;
    }

    /**
     * Entry point running checkedSetDetune, applyDetune and then storeDetune when the number
     * differs.
     */
    public final void setDetune(double detune) {
        assert isValid();
        checkedSetDetune(detune);
    }

    protected void checkedSetDetune(double detune) {
        assert isValid();

        assert isValid();

        applyDetune(detune);
    }

    public final void applyDetune(double detune) {
        if (detune == this.detune) {
            return;
        }
        storeDetune(detune);
    }

    /**
     * Listeners receive the new detune first and the old one second, after onDetuneChanged has
     * run.
     */
    protected void storeDetune(double detune) {
        assert isValid();

        if (detune != this.detune) {
            notifyChange(getContext().detuneKey(), this, detune);
            double oldValue = this.detune;
            this.detune = detune;

            onDetuneChanged(oldValue);

            if (detuneListeners != null) {
                ListenerList listenerList = (ListenerList)detuneListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(detuneModulation(), detune, oldValue);
                }
            }
        }
    }

    protected void onDetuneChanged(double oldValue) {
        assert isValid();
        
    }

    public void addDetuneListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (detuneListeners == null) {
            detuneListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)detuneListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            detuneListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * An emptied list causes this instance's entry to leave the shared detune map.
     */
    public void removeDetuneListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(detuneListeners != null);
        
        if (detuneListeners != null) {
            ListenerList listenerList = (ListenerList)detuneListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    detuneListeners.remove(this);
                }
            }
        }
    }

    /**
     * New view for the pan key on each call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef panModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().panKey());
    }

    public double getPan() {
        assert isValid();
        return pan;
    }

    public final void setPan(double pan) {
        assert isValid();
        checkedSetPan(pan);
    }

    protected void checkedSetPan(double pan) {
        assert isValid();

        assert isValid();

        applyPan(pan);
    }

    /**
     * Equal values stop here, so repeating the current pan sends nothing.
     */
    public final void applyPan(double pan) {
        if (pan == this.pan) {
            return;
        }
        storePan(pan);
    }

    /**
     * No range check: any double different from the stored one by == is notified, stored and
     * fired.
     */
    protected void storePan(double pan) {
        assert isValid();

        if (pan != this.pan) {
            notifyChange(getContext().panKey(), this, pan);
            double oldValue = this.pan;
            this.pan = pan;

            onPanChanged(oldValue);

            if (panListeners != null) {
                ListenerList listenerList = (ListenerList)panListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(panModulation(), pan, oldValue);
                }
            }
        }
    }

    protected void onPanChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Same lazy map and list creation as the other add methods, for pan.
     */
    public void addPanListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (panListeners == null) {
            panListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)panListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            panListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removePanListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(panListeners != null);
        
        if (panListeners != null) {
            ListenerList listenerList = (ListenerList)panListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    panListeners.remove(this);
                }
            }
        }
    }

    /**
     * A fresh view for the width key each time.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef widthModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().widthKey());
    }

    public double getWidth() {
        assert isValid();
        return width;
    }

    public final void setWidth(double width) {
        assert isValid();
        checkedSetWidth(width);
    }

    protected void checkedSetWidth(double width) {
        assert isValid();

        assert isValid();

        applyWidth(width);
    }

    /**
     * Calling this directly skips checkedSetWidth; only setWidth runs that step.
     */
    public final void applyWidth(double width) {
        if (width == this.width) {
            return;
        }
        storeWidth(width);
    }

    /**
     * Example: width 0.0, setWidth(2.0) notifies with 2.0, stores it, calls onWidthChanged(0.0)
     * and fires listeners with 2.0 and 0.0.
     */
    protected void storeWidth(double width) {
        assert isValid();

        if (width != this.width) {
            notifyChange(getContext().widthKey(), this, width);
            double oldValue = this.width;
            this.width = width;

            onWidthChanged(oldValue);

            if (widthListeners != null) {
                ListenerList listenerList = (ListenerList)widthListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(widthModulation(), width, oldValue);
                }
            }
        }
    }

    protected void onWidthChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Registers under this instance in the shared width map.
     */
    public void addWidthListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (widthListeners == null) {
            widthListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)widthListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            widthListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeWidthListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(widthListeners != null);
        
        if (widthListeners != null) {
            ListenerList listenerList = (ListenerList)widthListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    widthListeners.remove(this);
                }
            }
        }
    }

    /**
     * New DoubleParameterRef for the gain key on each call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef gainModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().gainKey());
    }

    public double getGain() {
        assert isValid();
        return gain;
    }

    /**
     * setGain(1.0) on a fresh instance ends in applyGain without a notification, because the field
     * starts at 1.0.
     */
    public final void setGain(double gain) {
        assert isValid();
        checkedSetGain(gain);
    }

    protected void checkedSetGain(double gain) {
        assert isValid();

        assert isValid();

        applyGain(gain);
    }

    public final void applyGain(double gain) {
        if (gain == this.gain) {
            return;
        }
        storeGain(gain);
    }

    /**
     * Example: gain 1.0, setGain(0.5) notifies with 0.5, stores it, calls onGainChanged(1.0) and
     * fires listeners with 0.5 and 1.0.
     */
    protected void storeGain(double gain) {
        assert isValid();

        if (gain != this.gain) {
            notifyChange(getContext().gainKey(), this, gain);
            double oldValue = this.gain;
            this.gain = gain;

            onGainChanged(oldValue);

            if (gainListeners != null) {
                ListenerList listenerList = (ListenerList)gainListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(gainModulation(), gain, oldValue);
                }
            }
        }
    }

    protected void onGainChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * The gain map is created on the first gain listener added to any instance.
     */
    public void addGainListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (gainListeners == null) {
            gainListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)gainListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            gainListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeGainListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(gainListeners != null);
        
        if (gainListeners != null) {
            ListenerList listenerList = (ListenerList)gainListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    gainListeners.remove(this);
                }
            }
        }
    }

    /**
     * A new view for the ratio key on each call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef ratioModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().ratioKey());
    }

    public double getRatio() {
        assert isValid();
        return ratio;
    }

    /**
     * Ratio also starts at 1.0, so setRatio(1.0) on a fresh instance sends nothing.
     */
    public final void setRatio(double ratio) {
        assert isValid();
        checkedSetRatio(ratio);
    }

    protected void checkedSetRatio(double ratio) {
        assert isValid();

        assert isValid();

        applyRatio(ratio);
    }

    public final void applyRatio(double ratio) {
        if (ratio == this.ratio) {
            return;
        }
        storeRatio(ratio);
    }

    /**
     * Any double that differs by == is stored, including 0.0 and negative numbers.
     */
    protected void storeRatio(double ratio) {
        assert isValid();

        if (ratio != this.ratio) {
            notifyChange(getContext().ratioKey(), this, ratio);
            double oldValue = this.ratio;
            this.ratio = ratio;

            onRatioChanged(oldValue);

            if (ratioListeners != null) {
                ListenerList listenerList = (ListenerList)ratioListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(ratioModulation(), ratio, oldValue);
                }
            }
        }
    }

    protected void onRatioChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Adds to this instance's ratio list, creating the map and list when missing.
     */
    public void addRatioListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (ratioListeners == null) {
            ratioListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)ratioListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            ratioListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeRatioListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(ratioListeners != null);
        
        if (ratioListeners != null) {
            ListenerList listenerList = (ListenerList)ratioListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    ratioListeners.remove(this);
                }
            }
        }
    }

    /**
     * New view for the lowLimit key each time.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef lowLimitModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().lowLimitKey());
    }

    public double getLowLimit() {
        assert isValid();
        return lowLimit;
    }

    /**
     * Accepts any double; nothing here keeps lowLimit below highLimit, so setLowLimit(200000.0) is
     * stored even with highLimit at its 100000.0 default.
     */
    public final void setLowLimit(double lowLimit) {
        assert isValid();
        checkedSetLowLimit(lowLimit);
    }

    protected void checkedSetLowLimit(double lowLimit) {
        assert isValid();

        assert isValid();

        applyLowLimit(lowLimit);
    }

    public final void applyLowLimit(double lowLimit) {
        if (lowLimit == this.lowLimit) {
            return;
        }
        storeLowLimit(lowLimit);
    }

    /**
     * On a fresh instance the old number passed to onLowLimitChanged and to listeners is
     * -100000.0.
     */
    protected void storeLowLimit(double lowLimit) {
        assert isValid();

        if (lowLimit != this.lowLimit) {
            notifyChange(getContext().lowLimitKey(), this, lowLimit);
            double oldValue = this.lowLimit;
            this.lowLimit = lowLimit;

            onLowLimitChanged(oldValue);

            if (lowLimitListeners != null) {
                ListenerList listenerList = (ListenerList)lowLimitListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(lowLimitModulation(), lowLimit, oldValue);
                }
            }
        }
    }

    protected void onLowLimitChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Registers under this instance in the shared lowLimit map.
     */
    public void addLowLimitListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (lowLimitListeners == null) {
            lowLimitListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)lowLimitListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            lowLimitListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeLowLimitListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(lowLimitListeners != null);
        
        if (lowLimitListeners != null) {
            ListenerList listenerList = (ListenerList)lowLimitListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    lowLimitListeners.remove(this);
                }
            }
        }
    }

    /**
     * A fresh view for the highLimit key on each call.
     */
    @Override
    public com.drarovan.ramona.core.DoubleParameterRef highLimitModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().highLimitKey());
    }

    public double getHighLimit() {
        assert isValid();
        return highLimit;
    }

    /**
     * setHighLimit(100000.0) on a fresh instance returns early, since that is the starting value.
     */
    public final void setHighLimit(double highLimit) {
        assert isValid();
        checkedSetHighLimit(highLimit);
    }

    protected void checkedSetHighLimit(double highLimit) {
        assert isValid();

        assert isValid();

        applyHighLimit(highLimit);
    }

    public final void applyHighLimit(double highLimit) {
        if (highLimit == this.highLimit) {
            return;
        }
        storeHighLimit(highLimit);
    }

    /**
     * Example: highLimit 100000.0, setHighLimit(500.0) notifies with 500.0, stores it, calls
     * onHighLimitChanged(100000.0) and fires with 500.0 and 100000.0.
     */
    protected void storeHighLimit(double highLimit) {
        assert isValid();

        if (highLimit != this.highLimit) {
            notifyChange(getContext().highLimitKey(), this, highLimit);
            double oldValue = this.highLimit;
            this.highLimit = highLimit;

            onHighLimitChanged(oldValue);

            if (highLimitListeners != null) {
                ListenerList listenerList = (ListenerList)highLimitListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(highLimitModulation(), highLimit, oldValue);
                }
            }
        }
    }

    protected void onHighLimitChanged(double oldValue) {
        assert isValid();
        
    }

    public void addHighLimitListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (highLimitListeners == null) {
            highLimitListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)highLimitListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            highLimitListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    /**
     * An emptied list removes this instance's entry from the shared highLimit map.
     */
    public void removeHighLimitListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(highLimitListeners != null);
        
        if (highLimitListeners != null) {
            ListenerList listenerList = (ListenerList)highLimitListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    highLimitListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns a ColorParameterRef rather than a DoubleParameterRef, since this property holds a
     * Color2; a new one is built on each call.
     */
    @Override
    public com.drarovan.ramona.core.ColorParameterRef colorModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.ColorParameterRef(this, getContext().colorKey());
    }

    public Color2 getColor() {
        assert isValid();
        return color;
    }

    /**
     * Runs checkedSetColor, then applyColor, which compares with Color2.equals.
     */
    public final void setColor(Color2 color) {
        assert isValid();
        checkedSetColor(color);
    }

    protected void checkedSetColor(Color2 color) {
        assert isValid();

        applyColor(color);
    }

    /**
     * Uses Color2.equals, so an equal but separate Color2 object is treated as no change.
     * setColor(Color2.YELLOW) on a fresh instance returns here, since the field starts with that
     * constant. A null color reaches color.equals and throws NullPointerException unless the
     * assertion stops it first.
     */
    public final void applyColor(Color2 color) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(color != null);
        
        if (color.equals(this.color)) {
            return;
        }
        storeColor(color);
    }

    /**
     * On the first change the old value passed to onColorChanged and listeners is Color2.YELLOW.
     */
    protected void storeColor(Color2 color) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(color != null);
        
        if (!color.equals(this.color)) {
            notifyChange(getContext().colorKey(), this, color);
            Color2 oldValue = this.color;
            this.color = color;

            onColorChanged(oldValue);

            if (colorListeners != null) {
                ListenerList listenerList = (ListenerList)colorListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(colorModulation(), color, oldValue);
                }
            }
        }
    }

    protected void onColorChanged(Color2 oldValue) {
        assert isValid();
        
    }

    /**
     * Registers under this instance in the shared color map, creating map and list on first use.
     */
    public void addColorListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (colorListeners == null) {
            colorListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)colorListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            colorListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeColorListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(colorListeners != null);
        
        if (colorListeners != null) {
            ListenerList listenerList = (ListenerList)colorListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    colorListeners.remove(this);
                }
            }
        }
    }

    public com.drarovan.ramona.core.DoubleParameterRef exponentModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getContext().exponentKey());
    }

    @Override
    public double getExponent() {
        assert isValid();
        return exponent;
    }

    public final void setExponent(double exponent) {
        assert isValid();
        checkedSetExponent(exponent);
    }

    protected void checkedSetExponent(double exponent) {
        assert isValid();

        assert isValid();

        applyExponent(exponent);
    }

    /**
     * setExponent(1.5) on a fresh instance returns here, since the field starts at 1.5.
     */
    public final void applyExponent(double exponent) {
        if (exponent == this.exponent) {
            return;
        }
        storeExponent(exponent);
    }

    /**
     * Example: exponent 1.5, setExponent(2.0) notifies with 2.0, stores it, calls
     * onExponentChanged(1.5) and fires with 2.0 and 1.5.
     */
    protected void storeExponent(double exponent) {
        assert isValid();

        if (exponent != this.exponent) {
            notifyChange(getContext().exponentKey(), this, exponent);
            double oldValue = this.exponent;
            this.exponent = exponent;

            onExponentChanged(oldValue);

            if (exponentListeners != null) {
                ListenerList listenerList = (ListenerList)exponentListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(exponentModulation(), exponent, oldValue);
                }
            }
        }
    }

    protected void onExponentChanged(double oldValue) {
        assert isValid();
        
    }

    /**
     * Adds to this instance's exponent list in the shared map.
     */
    public void addExponentListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (exponentListeners == null) {
            exponentListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)exponentListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            exponentListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeExponentListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(exponentListeners != null);
        
        if (exponentListeners != null) {
            ListenerList listenerList = (ListenerList)exponentListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    exponentListeners.remove(this);
                }
            }
        }
    }

    /**
     * Returns a BoolParameterRef for the enabled key, a new one on each call.
     */
    public com.drarovan.ramona.core.BoolParameterRef enabledModulation() {
        assert isValid();
        return new com.drarovan.ramona.core.BoolParameterRef(this, getContext().enabledKey());
    }

    @Override
    public boolean isEnabled() {
        assert isValid();
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        assert isValid();
        checkedSetEnabled(enabled);
    }

    protected void checkedSetEnabled(boolean enabled) {
        assert isValid();

        applyEnabled(enabled);
    }

    /**
     * A boolean has only two values, so only a real flip gets past this test; setEnabled(true) on
     * a fresh instance does nothing, since the field starts true.
     */
    public final void applyEnabled(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        storeEnabled(enabled);
    }

    /**
     * Example: from true, setEnabled(false) notifies with false, stores it, calls
     * onEnabledChanged(true) and fires with false then true.
     */
    protected void storeEnabled(boolean enabled) {
        assert isValid();

        if (enabled != this.enabled) {
            notifyChange(getContext().enabledKey(), this, enabled);
            boolean oldValue = this.enabled;
            this.enabled = enabled;

            onEnabledChanged(oldValue);

            if (enabledListeners != null) {
                ListenerList listenerList = (ListenerList)enabledListeners.get(this);
                if (listenerList != null) {
                    listenerList.fireValueChanged(enabledModulation(), enabled, oldValue);
                }
            }
        }
    }

    protected void onEnabledChanged(boolean oldValue) {
        assert isValid();
        
    }

    /**
     * Registers under this instance in the shared enabled map, creating map and list on first use.
     */
    public void addEnabledListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isLocked());

        if (enabledListeners == null) {
            enabledListeners = new HashMap(1);
        }
        ListenerList listenerList = (ListenerList)enabledListeners.get(this);
        if (listenerList == null) {
            listenerList = new ListenerList();
            enabledListeners.put(this, listenerList);
        }

        listenerList.addListener(listener);
    }

    public void removeEnabledListener(ValueListener listener) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(enabledListeners != null);
        
        if (enabledListeners != null) {
            ListenerList listenerList = (ListenerList)enabledListeners.get(this);
            if (listenerList != null) {
                listenerList.removeListener(listener);
                if (listenerList.getListenerCount() == 0) {
                    enabledListeners.remove(this);
                }
            }
        }
    }
    
    /**
     * Returns the node resolved by asUsl instead of calling Object.clone, so no field is copied
     * here; the result is whatever ModelRegistry.resolve yields for this instance.
     */
    @Override
    public Object clone() {
        return asUsl();
    }
    
    /**
     * Compiles only because the ModelNode2 from asUsl is assignable to ModelRef; the same resolved
     * node also answers asContextView, asTrackContext and asModelObject.
     */
    @Override
    public com.drarovan.ramona.core.ModelRef asContextHandle() {
        return asUsl();
    }
    
    @Override
    public com.drarovan.ramona.core.ChannelRef asContextView() {
        return asUsl();
    }
    
    @Override
    public unnamed.ChannelRef asTrackContext() {
        return asUsl();
    }
    
    /**
     * ParameterKeys serves as ParameterSchema here and, in the later context methods, as
     * ParamSpaceInfo, CurveSpec and ModulationSpec; all four return the same getContext object.
     */
    @Override
    public ParameterSchema asParameterContext() {
        return getContext();
    }
    
    @Override
    public DataAccess asModelObject() {
        return asUsl();
    }
    
    @Override
    public ParamSpaceInfo asValueContext() {
        return getContext();
    }
    
    @Override
    public CurveSpec asScaleContext() {
        return getContext();
    }
    
    @Override
    public ModulationSpec asControlContext() {
        return getContext();
    }
    
    // Listener lists live in static maps keyed by instance and are created on first use.
    private static HashMap labelListeners;
    /**
     * Default text until the first real change; storeLabel compares new text against it with
     * equals.
     */
    protected String label = "x*a";
    /**
     * Static like every listener map below: one map for all instances of all subclasses, holding
     * one ListenerList per instance that has value listeners.
     */
    private static HashMap valueListeners;
    /**
     * Thirteen of the eighteen doubles, from value to width, start at 0.0; gain, ratio, the two
     * limits and exponent start elsewhere.
     */
    protected double value = 0.0;
    private static HashMap offsetListeners;
    protected double offset = 0.0;
    private static HashMap scaleListeners;
    protected double scale = 0.0;
    private static HashMap skewListeners;
    protected double skew = 0.0;
    private static HashMap fineListeners;
    protected double fine = 0.0;
    private static HashMap rangeMinListeners;
    protected double rangeMin = 0.0;
    private static HashMap rangeMaxListeners;
    protected double rangeMax = 0.0;
    private static HashMap sensitivityListeners;
    protected double sensitivity = 0.0;
    private static HashMap smoothingListeners;
    protected double smoothing = 0.0;
    private static HashMap stepListeners;
    protected double step = 0.0;
    private static HashMap detuneListeners;
    protected double detune = 0.0;
    private static HashMap panListeners;
    protected double pan = 0.0;
    private static HashMap widthListeners;
    protected double width = 0.0;
    private static HashMap gainListeners;
    /**
     * Starts at 1.0, like ratio, so a first setGain(1.0) is a no-op.
     */
    protected double gain = 1.0;
    private static HashMap ratioListeners;
    protected double ratio = 1.0;
    private static HashMap lowLimitListeners;
    /**
     * The default limits span -100000.0 to 100000.0, a width of 200000.0; the setters can move
     * either one past the other.
     */
    protected double lowLimit = -100000.0;
    private static HashMap highLimitListeners;
    protected double highLimit = 100000.0;
    private static HashMap colorListeners;
    /**
     * Starts as the Color2.YELLOW constant, which applyColor compares against with equals.
     */
    protected Color2 color = Color2.YELLOW;
    private static HashMap exponentListeners;
    /**
     * Starts at 1.5, the one double default that is neither 0.0, 1.0 nor a limit.
     */
    protected double exponent = 1.5;
    private static HashMap enabledListeners;
    /**
     * Starts true, so the first change that notifies is a switch to false.
     */
    protected boolean enabled = true;
}
