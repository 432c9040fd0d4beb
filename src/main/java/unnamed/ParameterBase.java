/*
 * Holds the common state of a control: a name mirrored into the protected label, an icon, a
 * tooltip, and the enabled and text properties, each either set directly or bound to a
 * ValueBinding. A subclass calls initialize with name, icon and tooltip, then
 * completeInitialization to mark it ready; initialize alone leaves isInitialized false. Action
 * listeners run in the order they were added whenever a subclass calls fireActionPerformed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A control with a name, icon and tooltip, whose properties (enabled, text) are set or bound to a
 * value they follow, and which tells its action listeners when it is used.
 */
public abstract class ParameterBase {
    /** A property of a control: set to a value, or bound to a binding it reads on demand. */
    public static final class Property {
        private Object value;
        private ValueBinding binding;

        private Property(final Object value) {
            this.value = value;
        }

        public Object getValue() {
            // A binding wins over the stored value; while bound, the stored value is kept but
            // ignored, and only setPropertyValue clears the binding.
            return binding != null ? binding.getValue() : value;
        }
    }

    protected String label;
    private String name;
    private String icon;
    private String tooltip;
    private boolean initialized;
    private final Property enabled = new Property(Boolean.TRUE);
    private final Property text = new Property(null);
    private final List<Runnable> actionListeners = new ArrayList<>();

    protected void initialize(final String name, final String icon, final String tooltip) {
        setName(name);
        this.icon = icon;
        this.tooltip = tooltip;
    }

    public void completeInitialization() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setName(final String name) {
        this.name = name;
        // label follows every rename, so subclasses that read label see the latest name.
        this.label = name;
    }

    public String getName() {
        return name;
    }

    public Property enabledProperty() {
        return enabled;
    }

    public Property textProperty() {
        return text;
    }

    /** Makes the property follow the binding. */
    public void bindProperty(final Property property, final ValueBinding binding) {
        property.binding = binding;
    }

    /** Sets the property, ending any binding it had. */
    public void setPropertyValue(final Property property, final Object value) {
        property.binding = null;
        property.value = value;
    }

    public void setEnabled(final boolean enabled) {
        setPropertyValue(this.enabled, enabled);
    }

    public boolean isEnabled() {
        // Anything other than Boolean.TRUE, including a null read from a binding, counts as
        // disabled.
        return Boolean.TRUE.equals(enabled.getValue());
    }

    public void addActionListener(final Runnable listener) {
        actionListeners.add(listener);
    }

    protected void fireActionPerformed() {
        // Loops over a snapshot, so a listener that adds another listener while running doesn't
        // break the loop; the new listener first runs at the next firing.
        for (final Runnable listener : List.copyOf(actionListeners)) {
            listener.run();
        }
    }
}
