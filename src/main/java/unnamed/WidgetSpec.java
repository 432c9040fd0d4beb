/*
 * Renames WidgetType's hooks: each overridden WidgetType method forwards to a newly named method,
 * which calls the WidgetType version through super. A spec may override either name. Overriding
 * the new name catches calls made through both names, while overriding the old name catches only
 * callers of that name. The ChannelRef and ParamHolder paths cast to ModelObject, so they throw
 * ClassCastException for objects that are not one.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/**
 * The descriptor of a widget class under the names its specs give the steps (see
 * NestedDeviceChainListWidget): a widget type whose parameters are set up by initParams and
 * addParams, and whose values (booleans, objects, listeners) are routed by id through a BaseObject,
 * a ParamHolder or a ModelObject. Each name hands on to WidgetType's or ModelDescriptor's, so the
 * first name of a step reaches whichever one a spec overrides.
 */
public class WidgetSpec extends WidgetType {
    /** The list a spec's setup collects its parameters in (ModelDescriptor's field list). */
    public static final List<Object> PARAMS = DEFAULT_FIELDS;

    public WidgetSpec(final String id, final int index) {
        super(id, index);
    }

    @Override
    public void addProperties() {
        // addProperties runs initParams, which is WidgetType's addProperties unless a spec
        // overrides initParams.
        initParams();
    }

    public void initParams() {
        super.addProperties();
    }

    @Override
    protected void collectProperties(final List list) {
        // Collecting goes through addParams, so a spec extends the list by overriding addParams
        // and calling super first.
        addParams(list);
    }

    /** Adds the parameters of this class to the list; a spec adds its own after its super's. */
    protected void addParams(final List params) {
        super.collectProperties(params);
    }

    protected void addParam(final DestinationParameter param, final List params) {
        // Destination parameters go through addField and boolean ones through addProperty; the
        // overload is picked by the argument's static type.
        addField(param, params);
    }

    protected void addParam(final BooleanParameter2 param, final List params) {
        addProperty(param, params);
    }

    @Override
    public Class getStateClass() {
        // getStateClass and getTargetClass both end at WidgetType's getStateClass unless a spec
        // overrides getTargetClass.
        return getTargetClass();
    }

    public Class getTargetClass() {
        return super.getStateClass();
    }

    /** Whether the widget shows the inside of a nested device. */
    public boolean isNestedDevice() {
        // Defaults to false; specs that show a nested device override this.
        return false;
    }

    @Override
    protected void storeBoolean(final BaseObject target, final int paramID, final boolean value) {
        // For example, a spec overriding applyBoolean sees writes made through both storeBoolean
        // and applyBoolean, while one overriding only storeBoolean misses direct applyBoolean
        // calls.
        applyBoolean(target, paramID, value);
    }

    protected void applyBoolean(final BaseObject target, final int paramID, final boolean value) {
        super.storeBoolean(target, paramID, value);
    }

    @Override
    public void updateBoolean(final BaseObject target, final int paramID, final boolean value) {
        // Same pattern: setFlag is reached from updateBoolean and ends in WidgetType's
        // updateBoolean.
        setFlag(target, paramID, value);
    }

    public void setFlag(final BaseObject target, final int paramID, final boolean value) {
        super.updateBoolean(target, paramID, value);
    }

    @Override
    public void addListener(final BaseObject target, final int paramID, final ValueListener listener) {
        addValueListener(target, paramID, listener);
    }

    public void addValueListener(final BaseObject target, final int paramID, final ValueListener listener) {
        // Listener registration forwards the same way, ending in WidgetType's addListener and
        // removeListener.
        super.addListener(target, paramID, listener);
    }

    @Override
    public void removeListener(final BaseObject target, final int paramID, final ValueListener listener) {
        removeValueListener(target, paramID, listener);
    }

    public void removeValueListener(final BaseObject target, final int paramID, final ValueListener listener) {
        super.removeListener(target, paramID, listener);
    }

    @Override
    public ModelRef getField(final BaseObject target, final int paramID) {
        // Object reads and writes follow the same forwarding, ending in WidgetType's getField and
        // setField.
        return getObject(target, paramID);
    }

    public ModelRef getObject(final BaseObject target, final int paramID) {
        return super.getField(target, paramID);
    }

    @Override
    protected void setField(final BaseObject target, final int paramID, final ModelRef value) {
        applyObject(target, paramID, value);
    }

    protected void applyObject(final BaseObject target, final int paramID, final ModelRef value) {
        super.setField(target, paramID, value);
    }

    /** A reference field's object, as the field reads it (see DestinationParameter). */
    @Override
    public ModelRef getChannelField(final ChannelRef channel, final int paramID) {
        // Channel reads land in getModelObject, which getHolderObject also uses, so one override
        // covers both paths.
        return getModelObject((ModelObject) channel, paramID);
    }

    public ModelRef getModelObject(final ModelObject target, final int paramID) {
        return super.getChannelField(target, paramID);
    }

    @Override
    protected void setChannelField(final ChannelRef channel, final int paramID, final ModelRef value) {
        // Channel and holder writes both end in applyModelObject, and from there in WidgetType's
        // setChannelField.
        applyModelObject((ModelObject) channel, paramID, value);
    }

    protected void applyModelObject(final ModelObject target, final int paramID, final ModelRef value) {
        super.setChannelField(target, paramID, value);
    }

    public ModelRef getHolderObject(final ParamHolder holder, final int paramID) {
        return getModelObject((ModelObject) holder, paramID);
    }

    protected void applyHolderObject(final ParamHolder holder, final int paramID, final ModelRef value) {
        applyModelObject((ModelObject) holder, paramID, value);
    }

    /* The booleans and listeners through a ModelObject: WidgetType's, which hand on to the BaseObject ones. */

    public void addModelListener(final ModelObject target, final int paramID, final ValueListener listener) {
        super.addModelListener(target, paramID, listener);
    }

    public void removeModelListener(final ModelObject target, final int paramID, final ValueListener listener) {
        super.removeModelListener(target, paramID, listener);
    }

    public void setModelFlag(final ModelObject target, final int paramID, final boolean value) {
        // Dispatches virtually to updateModelBoolean, so a spec's override of that method also
        // handles setModelFlag.
        updateModelBoolean(target, paramID, value);
    }

    public void setModelBoolean(final ModelObject target, final int paramID, final boolean value) {
        super.setModelBoolean(target, paramID, value);
    }

    protected void applyModelBoolean(final ModelObject target, final int paramID, final boolean value) {
        // Likewise reaches storeModelBoolean through virtual dispatch, so overriding either name
        // takes effect.
        storeModelBoolean(target, paramID, value);
    }

    public boolean getModelBoolean(final ModelObject target, final int paramID) {
        return super.getModelBoolean(target, paramID);
    }
}
