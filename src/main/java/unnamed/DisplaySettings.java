/*
 * Keeps the current display name and notifies the inherited listener list on every change.
 */
package unnamed;

/**
 * How a document is shown: its display name, which listeners hear change as a {@link ValueChange}
 * whose value is the new {@link DisplayName}.
 */
public final class DisplaySettings extends ListenerList {
    private DisplayName current;

    public DisplaySettings(DisplayName current) {
        this.current = current;
    }

    public DisplayName current() {
        return current;
    }

    public void setCurrent(DisplayName name) {
        final DisplayName old = current;
        current = name;
        // Fires after the field is updated, so listeners calling current() see the new name; it
        // fires even when the new name is the same object as the old one.
        fireValueChanged(this, name, old);
    }
}
