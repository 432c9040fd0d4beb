/*
 * Describes the browser column toggle type to the widget framework. It registers the is_selected
 * and is_hovering boolean parameters and routes generic property reads, writes and listener calls,
 * by property id, to the matching BrowserColumnToggle methods. Ids 14634 and 14635 are the ones
 * given to the two parameters in getSelectedProp and getHoveringProp. Ids 7600, 7601 and 7602 map
 * to enabled, visible and highlighted, and ids handled by no case go to the superclass. The
 * BaseObject and ChannelRef overloads only cast and forward to the typed versions.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class BrowserColumnToggleType extends WidgetDescriptor {

    /**
     * Sole instance, since the constructor is private.
     */
    public static final BrowserColumnToggleType INSTANCE = new BrowserColumnToggleType();

    private BrowserColumnToggleType() {
        super("browser_column_toggle_widget", 5035);
    }

    @Override
    public void initProperties() {
        // Starts from DEFAULT_PROPERTIES; the two parameters are added after the superclass has
        // handled that list.
        initProperties(DEFAULT_PROPERTIES);
    }

    @Override
    protected void initProperties(List parentProperties) {
        super.initProperties(parentProperties);
        addProperty(getSelectedProp(), parentProperties);
        addProperty(getHoveringProp(), parentProperties);
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    public Class getWidgetClass() {
        return BrowserColumnToggle.class;
    }

    /**
     * Uses only the protected no-argument constructor, so the widget has not been through init or
     * finishCreation. createBaseWidget and createModelRef both return this bare instance.
     */
    protected BrowserColumnToggle createWidget() {
        return new BrowserColumnToggle();
    }

    @Override
    public String getGroupName() {
        return "library";
    }

    /**
     * Created on first access by the getters below, not when the class loads.
     */
    private static BooleanParameter2 selectedProp = null;
    private static BooleanParameter2 hoveringProp = null;

    public BooleanParameter2 getSelectedProp() {
        if (selectedProp == null)
            selectedProp = new BooleanParameter2("is_selected", 14634, INSTANCE, false, 394);
        assert Check.isTrue(selectedProp != null);
        return selectedProp;
    }

    public BooleanParameter2 getHoveringProp() {
        if (hoveringProp == null)
            hoveringProp = new BooleanParameter2("is_hovering", 14635, INSTANCE, false, 394);
        assert Check.isTrue(hoveringProp != null);
        return hoveringProp;
    }

    /**
     * Writes the fields directly, so onSelectedChanged, onHoveringChanged and the listeners do not
     * run.
     */
    protected void applyBooleanProperty(BrowserColumnToggle document, int propertyId, boolean value) {
        assert Check.isTrue(document != null);
        assert Check.isTrue(propertyId != 0);
        switch (propertyId) {
            case 14634:
                document.selected = value;
                break;

            case 14635:
                document.hovering = value;
                break;

            default:
                super.applyBooleanProperty(document, propertyId, value);
                break;
        }
    }

    /**
     * Reads go through the public getters, so isSelected and isHovering assert that the widget is
     * alive.
     */
    public boolean readBooleanProperty(BrowserColumnToggle obj, int propertyId) {
        assert Check.isTrue(obj != null);
        assert Check.isTrue(propertyId != 0);
        switch (propertyId) {
            case 7600:
                return obj.isEnabled();

            case 7601:
                return obj.isVisible();

            case 7602:
                return obj.isHighlighted();

            case 14634:
                return obj.isSelected();

            case 14635:
                return obj.isHovering();
        }
        return super.readBooleanProperty(obj, propertyId);
    }

    /**
     * Goes through the public setters, which assert the widget is alive and notify listeners on
     * change. Visible (7601) has no case here, so it falls to the superclass setter.
     */
    public void setBooleanProperty(BrowserColumnToggle document, int propertyId, boolean value) {
        assert Check.isTrue(document != null);
        assert Check.isTrue(propertyId != 0);
        switch (propertyId) {
            case 7600:
                document.setEnabled(value);
                break;

            case 7602:
                document.setHighlighted(value);
                break;

            case 14634:
                document.setSelected(value);
                break;

            case 14635:
                document.setHovering(value);
                break;

            default:
                super.setBooleanProperty(document, propertyId, value);
                break;
        }
    }

    /**
     * Uses updateSelected and updateHovering, which skip the alive assertion and return early on
     * an unchanged value. For example, writing true over true does nothing.
     */
    public void writeBooleanProperty(BrowserColumnToggle document, int propertyId, boolean value) {
        assert Check.isTrue(document != null);
        assert Check.isTrue(propertyId != 0);
        switch (propertyId) {
            case 14634:
                document.updateSelected(value);
                break;

            case 14635:
                document.updateHovering(value);
                break;

            default:
                super.writeBooleanProperty(document, propertyId, value);
                break;
        }
    }

    public void addPropertyListener(BrowserColumnToggle obj, int propertyId, ValueListener listener) {
        assert Check.isTrue(obj != null);
        assert Check.isTrue(propertyId != 0);
        switch (propertyId) {
            case 7600:
                obj.addEnabledListener(listener);
                break;

            case 7601:
                obj.addVisibleListener(listener);
                break;

            case 7602:
                obj.addHighlightedListener(listener);
                break;

            case 14634:
                obj.addSelectedListener(listener);
                break;

            case 14635:
                obj.addHoveringListener(listener);
                break;

            default:
                // The cast selects the superclass overload that takes a BaseObject.
                super.addPropertyListener((BaseObject) obj, propertyId, listener);
                break;
        }
    }

    public void removePropertyListener(BrowserColumnToggle obj, int propertyId, ValueListener listener) {
        assert Check.isTrue(obj != null);
        assert Check.isTrue(propertyId != 0);
        switch (propertyId) {
            case 7600:
                obj.removeEnabledListener(listener);
                break;

            case 7601:
                obj.removeVisibleListener(listener);
                break;

            case 7602:
                obj.removeHighlightedListener(listener);
                break;

            case 14634:
                obj.removeSelectedListener(listener);
                break;

            case 14635:
                obj.removeHoveringListener(listener);
                break;

            default:
                super.removePropertyListener((BaseObject) obj, propertyId, listener);
                break;
        }
    }

    @Override
    protected BaseWidget createBaseWidget() {
        return createWidget();
    }

    @Override
    public void removePropertyListener(BaseObject obj, int propertyId, ValueListener listener) {
        // Each of these overloads casts to BrowserColumnToggle, so passing any other widget type
        // throws ClassCastException.
        removePropertyListener((BrowserColumnToggle) obj, propertyId, listener);
    }

    @Override
    public void addPropertyListener(BaseObject obj, int propertyId, ValueListener listener) {
        addPropertyListener((BrowserColumnToggle) obj, propertyId, listener);
    }

    @Override
    public void writeBooleanProperty(BaseObject obj, int propertyId, boolean value) {
        writeBooleanProperty((BrowserColumnToggle) obj, propertyId, value);
    }

    @Override
    public void setBooleanProperty(BaseObject obj, int propertyId, boolean value) {
        setBooleanProperty((BrowserColumnToggle) obj, propertyId, value);
    }

    @Override
    public boolean readBooleanProperty(BaseObject obj, int propertyId) {
        return readBooleanProperty((BrowserColumnToggle) obj, propertyId);
    }

    @Override
    protected void applyBooleanProperty(BaseObject obj, int propertyId, boolean value) {
        applyBooleanProperty((BrowserColumnToggle) obj, propertyId, value);
    }

    @Override
    public void removeChannelPropertyListener(ChannelRef ref, int propertyId, ValueListener listener) {
        // The ChannelRef overloads treat the ref as the toggle itself, matching asChannelRef,
        // which returns copy().
        removePropertyListener((BrowserColumnToggle) ref, propertyId, listener);
    }

    @Override
    public void addChannelPropertyListener(ChannelRef ref, int propertyId, ValueListener listener) {
        addPropertyListener((BrowserColumnToggle) ref, propertyId, listener);
    }

    @Override
    public void writeBooleanProperty(ChannelRef ref, int propertyId, boolean value) {
        writeBooleanProperty((BrowserColumnToggle) ref, propertyId, value);
    }

    @Override
    public void setBooleanProperty(ChannelRef ref, int propertyId, boolean value) {
        setBooleanProperty((BrowserColumnToggle) ref, propertyId, value);
    }

    @Override
    protected void applyBooleanProperty(ChannelRef ref, int propertyId, boolean value) {
        applyBooleanProperty((BrowserColumnToggle) ref, propertyId, value);
    }

    @Override
    public boolean readChannelBooleanProperty(ChannelRef ref, int propertyId) {
        // Channel reads share readBooleanProperty's id table with the BaseObject path.
        return readBooleanProperty((BrowserColumnToggle) ref, propertyId);
    }

    @Override
    protected ModelRef createModelRef() {
        return createWidget();
    }
}
