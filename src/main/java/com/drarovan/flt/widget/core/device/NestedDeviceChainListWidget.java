/*
 * Describes the parameters of a nested device's chain list widget and routes reads, writes and
 * listener registration for them to a NestedDeviceChainList target. Two parameters are declared
 * here: the object parameter chain_list (id 9140) and the boolean is_selection_focused (id 9141).
 * Each is built lazily on first request and registered in order by addParams. The overridden entry
 * points for BaseObject, ModelObject and ParamHolder targets only cast the target and forward to
 * one typed switch per operation, so a parameter's handling is changed in one place. Ids without a
 * case go to WidgetSpec's implementation of the same operation.
 */
package com.drarovan.flt.widget.core.device;

import java.util.List;

import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;
import unnamed.BaseObject;
import unnamed.BooleanParameter2;
import unnamed.Check;
import unnamed.DestinationParameter;
import unnamed.NestedChainContainer;
import unnamed.ObjectParameter;
import unnamed.ParamHolder;
import unnamed.ValueListener;
import unnamed.WidgetSpec;

/**
 * Widget spec for the chain list of a nested device.
 */
public class NestedDeviceChainListWidget extends WidgetSpec {

    /**
     * Single shared spec, passed as the owner to both parameters when they are created.
     */
    public static final NestedDeviceChainListWidget INSTANCE
        = new NestedDeviceChainListWidget();

    /**
     * Cached parameter objects, null until their getter first builds them; being static, they are
     * shared by every object of this class, including subclass instances.
     */
    private static DestinationParameter chainList = null;
    private static BooleanParameter2 selectionFocused = null;

    private NestedDeviceChainListWidget () {
        super("nested_device_chain_list_widget", 2959);
    }

    /**
     * Lets subclasses supply their own id and index while inheriting all of the parameter routing
     * below.
     */
    protected NestedDeviceChainListWidget (String id, int index) {
        super(id, index);
    }

    @Override
    public void initParams () {
        // Registers into the list referenced by WidgetSpec.PARAMS rather than a fresh list.
        final List params = WidgetSpec.PARAMS;
        addParams(params);
    }

    @Override
    protected void addParams (List params) {
        // The superclass parameters go in first, so chain_list and is_selection_focused follow
        // them in the list, in that order.
        super.addParams(params);

        addParam(getChainList(), params);
        addParam(getSelectionFocused(), params);
    }

    @Override
    public void initialize () {
        super.initialize();
    }

    @Override
    public Class getTargetClass () {
        return NestedDeviceChainList.class;
    }

    /**
     * @see WidgetSpec#isNestedDevice()
     */
    @Override
    public boolean isNestedDevice () {
        return true;
    }

    @Override
    public String getPath () {
        return "core/device";
    }

    // Params /////////////////////////////////////////////////////

    /**
     * @return The nested device chain list parameter.
     */
    public DestinationParameter getChainList () {
        // The object is created only on the first call; later calls return the cached instance.
        // The last argument combines bits 0 and 8, whose meaning is defined by ObjectParameter.
        if (this.chainList == null) {
            this.chainList = new ObjectParameter("chain_list",
                    9140,
                    INSTANCE,
                    "float_core.multi_nested_device_chain_container",
                    "chain_list",
                    false,
                    (1 << 0) | (1 << 8));
        }

        assert Check.isTrue(this.chainList != null);

        return this.chainList;
    }

    /**
     * @return The parameter telling whether the selection is focused.
     */
    public BooleanParameter2 getSelectionFocused () {
        // Same lazy construction as getChainList, with id 9141 matching the boolean cases in the
        // accessors below.
        if (this.selectionFocused == null) {
            this.selectionFocused = new BooleanParameter2("is_selection_focused",
                    9141,
                    INSTANCE,
                    false,
                    (1 << 1) | (1 << 3) | (1 << 7) | (1 << 8));
        }

        assert Check.isTrue(this.selectionFocused != null);

        return this.selectionFocused;
    }

    // Param Accessors ///////////////////////////////////////////////////////////

    /**
     * Stores the given boolean parameter directly on the target.
     */
    protected void applyBooleanParam (NestedDeviceChainList target, int paramID, boolean value) {
        // Writes the field directly, whereas setBooleanParam goes through setSelectionFocused and
        // setBooleanFlag goes through updateSelectionFocused. The caller's choice of path decides
        // whether any logic in the target's setter runs.
        assert Check.isTrue(target != null);
        // Every accessor in this class asserts a non-null target and a non-zero id before it
        // switches.
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            case 9141:
                target.selectionFocused = value; break;
            default:
                // Calls WidgetSpec's applyBoolean, not this class's override, so an unknown id
                // does not loop back into this switch.
                super.applyBoolean(target, paramID, value); break;
        }
    }

    /**
     * Get the given boolean parameter from the target.
     */
    public boolean getBooleanParam (NestedDeviceChainList target, int paramID) {
        assert Check.isTrue(target != null);
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            // Ids 7600, 7601 and 7602 can be read here, although they are not among the parameters
            // this class adds in addParams.
            case 7600: return target.isParam7600();
            case 7601: return target.isParam7601();
            case 7602: return target.isParam7602();
            case 9141: return target.isSelectionFocused();
            default: return super.getBoolean(target, paramID);
        }
    }

    /**
     * Set the given boolean parameter on the target.
     */
    public void setBooleanParam (NestedDeviceChainList target, int paramID, boolean value) {
        assert Check.isTrue(target != null);
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            // There is no case for 7601 here, so a write of that id takes the default branch to
            // WidgetSpec.
            case 7600: target.setParam7600(value); break;
            case 7602: target.setParam7602(value); break;
            case 9141:
                target.setSelectionFocused(value); break;
            default:
                super.setBoolean(target, paramID, value); break;
        }
    }

    /**
     * Set the given boolean flag on the target.
     */
    public void setBooleanFlag (NestedDeviceChainList target, int paramID, boolean value) {
        assert Check.isTrue(target != null);
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            case 9141:
                // The flag path uses updateSelectionFocused, not setSelectionFocused; the two must
                // stay on separate paths for the flag and value writes to differ.
                target.updateSelectionFocused(value); break;
            default:
                super.setFlag(target, paramID, value); break;
        }
    }

    /**
     * Add a listener for the given parameter of the target.
     */
    public void applyModulation (NestedDeviceChainList target, int paramID, ValueListener listener) {
        // Registers a ValueListener for the id; addValueListener and addModelListener both end up
        // here, and removeModulation handles the same set of ids.
        assert Check.isTrue(target != null);
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            case 7600:
                target.addParam7600Listener(listener);
                break;
            case 7601:
                target.addParam7601Listener(listener);
                break;
            case 7602:
                target.addParam7602Listener(listener);
                break;
            case 9141:
                target.addSelectionFocusedListener(listener);
                break;
            default:
                // The cast to BaseObject selects WidgetSpec's BaseObject overload for ids this
                // class does not handle.
                super.addValueListener((BaseObject)target, paramID, listener);
                break;
        }
    }

    /**
     * Remove a listener for the given parameter of the target.
     */
    public void removeModulation (NestedDeviceChainList target, int paramID, ValueListener listener) {
        assert Check.isTrue(target != null);
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            case 7600:
                target.removeParam7600Listener(listener);
                break;
            case 7601:
                target.removeParam7601Listener(listener);
                break;
            case 7602:
                target.removeParam7602Listener(listener);
                break;
            case 9141:
                target.removeSelectionFocusedListener(listener);
                break;
            default:
                super.removeValueListener((BaseObject)target, paramID, listener);
                break;
        }
    }

    protected void setChainListValue (NestedDeviceChainList target, int paramID,
            ModelRef value) {
        assert Check.isTrue(target != null);
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            case 9140:
                // Casts to NestedChainContainer, so a non-null value of another type throws
                // ClassCastException here.
                target.chainList = (NestedChainContainer)value; break;
            default:
                super.applyObject(target, paramID, value); break;
        }
    }


    /**
     * Get the given object parameter from the target.
     */
    public ModelRef getObjectParam (NestedDeviceChainList target, int paramID) {
        assert Check.isTrue(target != null);
        assert Check.isTrue(paramID != 0);

        switch (paramID) {
            case 7598: return target.getParam7598();
            case 7605: return target.getParam7605();
            case 7661: return target.getParam7661();
            // Cast to ModelRef so that the chain list is returned through the same type as the
            // other object parameters.
            case 9140: return (ModelRef) target.getChainList();
            default: return super.getObject(target, paramID);
        }
    }

    @Override
    public ModelRef getHolderObject (ParamHolder holder, int paramID) {
        // The holder, BaseObject and ModelObject getters all lead to getObjectParam, and the
        // matching setters lead to setChainListValue. A target that is not a NestedDeviceChainList
        // throws ClassCastException at the cast.
        return getObjectParam((NestedDeviceChainList)holder, paramID);
    }

    @Override
    protected void applyHolderObject (ParamHolder holder, int paramID, ModelRef value) {
        setChainListValue((NestedDeviceChainList)holder, paramID, value);
    }

    @Override
    public ModelRef getObject (BaseObject target, int paramID) {
        return getObjectParam((NestedDeviceChainList)target, paramID);
    }

    @Override
    protected void applyObject (BaseObject target, int paramID, ModelRef value) {
        setChainListValue((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    public void removeValueListener (BaseObject target, int paramID, ValueListener listener) {
        removeModulation((NestedDeviceChainList)target, paramID, listener);
    }

    @Override
    public void addValueListener (BaseObject target, int paramID, ValueListener listener) {
        applyModulation((NestedDeviceChainList)target, paramID, listener);
    }

    @Override
    public void setFlag (BaseObject target, int paramID, boolean value) {
        // Flag writes from both target kinds end in setBooleanFlag, so only id 9141 is handled by
        // this class.
        setBooleanFlag((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    public void setBoolean (BaseObject target, int paramID, boolean value) {
        setBooleanParam((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    public boolean getBoolean (BaseObject target, int paramID) {
        return getBooleanParam((NestedDeviceChainList)target, paramID);
    }

    @Override
    protected void applyBoolean (BaseObject target, int paramID, boolean value) {
        applyBooleanParam((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    protected void applyModelObject (ModelObject target, int paramID, ModelRef value) {
        setChainListValue((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    public ModelRef getModelObject (ModelObject target, int paramID) {
        return getObjectParam((NestedDeviceChainList)target, paramID);
    }

    @Override
    public void removeModelListener (ModelObject target, int paramID, ValueListener listener) {
        removeModulation((NestedDeviceChainList)target, paramID, listener);
    }

    @Override
    public void addModelListener (ModelObject target, int paramID, ValueListener listener) {
        applyModulation((NestedDeviceChainList)target, paramID, listener);
    }

    @Override
    public void setModelFlag (ModelObject target, int paramID, boolean value) {
        setBooleanFlag((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    public void setModelBoolean (ModelObject target, int paramID, boolean value) {
        setBooleanParam((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    protected void applyModelBoolean (ModelObject target, int paramID, boolean value) {
        applyBooleanParam((NestedDeviceChainList)target, paramID, value);
    }

    @Override
    public boolean getModelBoolean (ModelObject target, int paramID) {
        return getBooleanParam((NestedDeviceChainList)target, paramID);
    }
}
