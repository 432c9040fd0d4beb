/*
 * Routes boolean property access by id for widget node types through one set of overridable
 * methods. getBoolean, setBoolean, storeBoolean and updateBoolean each pass straight to a
 * WidgetDescriptor property method. The ViewType flag methods and the ChannelRef-taking model
 * methods call these public or protected methods rather than the descriptor's, so a subclass that
 * overrides one of them for its own ids changes every path into it. The type can't create nodes
 * itself: instantiate always throws, and instantiateModel only forwards to it.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/**
 * The descriptor of a class of widget nodes (see WidgetNode): a widget descriptor whose routing of
 * boolean properties by id goes under the node model's names (getBoolean, setBoolean, storeBoolean,
 * updateBoolean, addListener, removeListener). A node class's type answers the ids it adds.
 */
public class WidgetType extends WidgetDescriptor implements ViewType {
    /** The type every widget node type builds on. */
    public static final WidgetType BASE_TYPE = new WidgetType("widget_node", 2500);
    /**
     * Set only through setBaseType; initBaseType here leaves it untouched.
     */
    private WidgetType baseType;

    public WidgetType(final String name, final int id) {
        super(name, id);
    }

    public void initBaseType() {
    }

    protected void setBaseType(final WidgetType baseType) {
        this.baseType = baseType;
    }

    public void completeDefinition() {
    }

    public Class getNodeClass() {
        return WidgetNode.class;
    }

    /**
     * Always throws UnsupportedOperationException, and instantiateModel calls it, so both fail
     * unless a subclass overrides instantiate.
     */
    protected WidgetNode instantiate() {
        throw new UnsupportedOperationException(getName() + " nodes are made by their own class");
    }

    protected ModelRef instantiateModel() {
        return instantiate();
    }

    @Override
    protected void collectProperties(final List list) {
        super.collectProperties(list);
    }

    /**
     * Goes through getBoolean rather than readBooleanProperty, so a subclass override of
     * getBoolean also answers readFlag.
     */
    @Override
    public boolean readFlag(final BaseObject object, final int fieldId) {
        return getBoolean(object, fieldId);
    }

    @Override
    public void writeFlag(final BaseObject object, final int fieldId, final boolean value) {
        setBoolean(object, fieldId, value);
    }

    public boolean getBoolean(final BaseObject object, final int id) {
        return readBooleanProperty(object, id);
    }

    public void setBoolean(final BaseObject object, final int id, final boolean value) {
        setBooleanProperty(object, id, value);
    }

    /**
     * Unlike the public setters, this is protected and forwards to applyBooleanProperty, so only
     * the type and its subclasses store a value this way.
     */
    protected void storeBoolean(final BaseObject object, final int id, final boolean value) {
        applyBooleanProperty(object, id, value);
    }

    public void updateBoolean(final BaseObject object, final int id, final boolean value) {
        writeBooleanProperty(object, id, value);
    }

    public void addListener(final BaseObject object, final int id, final ValueListener listener) {
        addPropertyListener(object, id, listener);
    }

    public void removeListener(final BaseObject object, final int id, final ValueListener listener) {
        removePropertyListener(object, id, listener);
    }

    /**
     * Each model method casts the ChannelRef to BaseObject, so passing one that isn't a BaseObject
     * throws ClassCastException before any property is touched.
     */
    public void addModelListener(final ChannelRef object, final int id, final ValueListener listener) {
        addListener((BaseObject) object, id, listener);
    }

    public void removeModelListener(final ChannelRef object, final int id, final ValueListener listener) {
        removeListener((BaseObject) object, id, listener);
    }

    public void setModelBoolean(final ChannelRef object, final int id, final boolean value) {
        setBoolean((BaseObject) object, id, value);
    }

    public void updateModelBoolean(final ChannelRef object, final int id, final boolean value) {
        updateBoolean((BaseObject) object, id, value);
    }

    protected void storeModelBoolean(final ChannelRef object, final int id, final boolean value) {
        storeBoolean((BaseObject) object, id, value);
    }

    public boolean getModelBoolean(final ChannelRef object, final int id) {
        return getBoolean((BaseObject) object, id);
    }
}
