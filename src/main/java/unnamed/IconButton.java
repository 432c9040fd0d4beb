/*
 * Collects a button's display settings through setters that only store their values. It also keeps
 * a toggle state whose changes go to a single listener.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * A button showing an icon or a label; pressing it runs its action. As a toggle it can be made
 * active, which its listener hears.
 */
public class IconButton extends ButtonBuilder {
    /**
     * The label is a SimpleValue that starts empty, and toString falls back to it when there is no
     * icon.
     */
    private final SimpleValue label = new SimpleValue("");
    private String icon;
    private double iconScale = 1;
    private String styleName;
    private Length width;
    private Length height;
    private String tooltip;
    private boolean active;
    /**
     * Starts as a no-op, so setActive can call it without a null check; setActiveListener replaces
     * it rather than adding another, and passing null would make the next state change throw.
     */
    private Consumer<Boolean> activeListener = active -> { };

    public static IconButton create() {
        return new IconButton();
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setIconScale(final double iconScale) {
        this.iconScale = iconScale;
    }

    public void setStyleName(final String styleName) {
        this.styleName = styleName;
    }

    public void setWidth(final Length width) {
        this.width = width;
    }

    public void setHeight(final Length height) {
        this.height = height;
    }

    public void setTooltip(final String tooltip) {
        this.tooltip = tooltip;
    }

    public SimpleValue labelProperty() {
        return label;
    }

    /** Hears the toggle made active or not. */
    public void setActiveListener(final Consumer<Boolean> activeListener) {
        this.activeListener = activeListener;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        // Only a real change notifies the listener; setting the current state again does nothing.
        if (active != this.active) {
            this.active = active;
            activeListener.accept(active);
        }
    }

    @Override
    public String toString() {
        // The icon wins over the label, so icon play with label Start gives play; String.valueOf
        // turns a null label value into the text null.
        return icon != null ? icon : String.valueOf(label.getValue());
    }
}
