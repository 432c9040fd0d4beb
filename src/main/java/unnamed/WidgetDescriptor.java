/*
 * Gives widget classes a base descriptor whose boolean properties are read and written by numeric
 * id. All writes funnel into setBooleanProperty, which throws here for every id, and all reads
 * into readBooleanProperty. These two are therefore the methods a subclass overrides for its own
 * ids. The ChannelRef overloads cast the reference to BaseObject and reuse the BaseObject methods.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The descriptor of a widget class of the toolkit: its boolean properties (enabled, visible,
 * highlighted, and those a widget class adds) are read, written and followed through it by their
 * ids. A widget class's descriptor answers the ids it adds and hands the others on to this one.
 */
public class WidgetDescriptor extends ValueDescriptor {
    /** The properties every widget has. */
    public static final List<Object> DEFAULT_PROPERTIES = new ArrayList<>();
    /**
     * A per-descriptor list, filled by initProperties from the parent's list.
     */
    private final List<Object> properties = new ArrayList<>();

    public WidgetDescriptor(final String name, final int id) {
        super(name, id);
    }

    public void initProperties() {
        // Copies the shared DEFAULT_PROPERTIES into this descriptor's own list, so later changes
        // to the shared list are not seen here.
        initProperties(DEFAULT_PROPERTIES);
    }

    protected void initProperties(final List parentProperties) {
        properties.addAll(parentProperties);
    }

    protected void addProperty(final BooleanParameter2 property, final List parentProperties) {
        properties.add(property);
    }

    /** A flag property of a widget of this class, read and written through its boolean property routing. */
    @Override
    public boolean readFlag(final BaseObject object, final int fieldId) {
        // Routes flag reads through readBooleanProperty, so a subclass override there also answers
        // readFlag.
        return readBooleanProperty(object, fieldId);
    }

    @Override
    public void writeFlag(final BaseObject object, final int fieldId, final boolean value) {
        writeBooleanProperty(object, fieldId, value);
    }

    public void onCreated() {
    }

    public Class getWidgetClass() {
        return BaseWidget.class;
    }

    public String getGroupName() {
        return "widget";
    }

    protected BaseWidget createBaseWidget() {
        // Throws unless a subclass overrides this method, so createModelRef works only in such
        // subclasses.
        throw new UnsupportedOperationException(getGroupName() + " widgets are made by their own class");
    }

    protected ModelRef createModelRef() {
        return createBaseWidget();
    }

    protected void applyBooleanProperty(final BaseObject object, final int propertyId, final boolean value) {
        setBooleanProperty(object, propertyId, value);
    }

    public boolean readBooleanProperty(final BaseObject object, final int propertyId) {
        // Only id 7601 can read true, and only while the object is visible; every other id reads
        // false.
        return propertyId == 7601 && object.isVisible();
    }

    public void setBooleanProperty(final BaseObject object, final int propertyId, final boolean value) {
        // Rejects every id, so writeFlag, writeBooleanProperty and applyBooleanProperty all throw
        // until a subclass handles the id.
        throw new IllegalArgumentException("no boolean property " + propertyId + " in " + getGroupName());
    }

    public void writeBooleanProperty(final BaseObject object, final int propertyId, final boolean value) {
        setBooleanProperty(object, propertyId, value);
    }

    public void addPropertyListener(final BaseObject object, final int propertyId, final ValueListener listener) {
        // Unknown ids throw here, yet removal accepts any id silently, so removing a listener
        // never fails.
        throw new IllegalArgumentException("no property " + propertyId + " in " + getGroupName());
    }

    public void removePropertyListener(final BaseObject object, final int propertyId, final ValueListener listener) {
    }

    public void addChannelPropertyListener(final ChannelRef ref, final int propertyId, final ValueListener listener) {
        // Casts to BaseObject, so a ChannelRef that is not one throws ClassCastException.
        addPropertyListener((BaseObject) ref, propertyId, listener);
    }

    public void removeChannelPropertyListener(final ChannelRef ref, final int propertyId, final ValueListener listener) {
        removePropertyListener((BaseObject) ref, propertyId, listener);
    }

    public void writeBooleanProperty(final ChannelRef ref, final int propertyId, final boolean value) {
        writeBooleanProperty((BaseObject) ref, propertyId, value);
    }

    public void setBooleanProperty(final ChannelRef ref, final int propertyId, final boolean value) {
        setBooleanProperty((BaseObject) ref, propertyId, value);
    }

    protected void applyBooleanProperty(final ChannelRef ref, final int propertyId, final boolean value) {
        applyBooleanProperty((BaseObject) ref, propertyId, value);
    }

    public boolean readChannelBooleanProperty(final ChannelRef ref, final int propertyId) {
        return readBooleanProperty((BaseObject) ref, propertyId);
    }
}
