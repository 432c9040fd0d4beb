/*
 * Base for model widgets that keeps enabled, highlighted and disposed flags and tells registered
 * ValueListeners when enabled or highlighted actually changes. Listener lists are made lazily, one
 * per flag name, in a single map. The setters record the old value, store the new one and then
 * call change, which fires only when a list exists and the value differs. Disposal only sets a
 * flag, which isConsistent, isAlive and isDisposed read back. Theme colors and layout config are
 * fixed defaults.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A widget of the generated widget model: it can be enabled, highlighted and hovered, and its
 * flags tell listeners when they change. It lives from its creation until it is disposed.
 */
public abstract class BaseWidget extends ViewNode implements ValueContainer {
    private boolean enabled = true;
    private boolean highlighted;
    private boolean disposed;
    /**
     * Keyed by the flag names the add and remove methods use; a plain HashMap with no locking of
     * its own.
     */
    private final Map<String, ListenerList> listeners = new HashMap<>();
    private final ThemeColors themeColors = ThemeColors.DEFAULT;

    protected final void initBase() {
    }

    protected void finishCreation() {
    }

    public boolean isConsistent() {
        return !disposed;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public boolean isAlive() {
        return !disposed;
    }

    /** Whether the widget is telling listeners of a change; it tells them at once, so never in between. */
    public boolean isNotifying() {
        return false;
    }

    public void dispose() {
        disposed = true;
    }

    public ThemeColors getThemeColors() {
        return themeColors;
    }

    public LayoutConfig getLayoutConfig() {
        return LayoutConfig.DEFAULT;
    }

    /**
     * Appends the child to the inherited children list, then makes this widget the child's owner.
     */
    public void addChild(final BaseObject child) {
        children.add(child);
        child.owner = this;
    }

    protected void onHoverEnter(final HoverEnterEvent event) {
    }

    protected void onHoverExit(final HoverExitEvent event) {
    }

    private Duration animationDuration;

    /** How long the widget's changes of state are animated. */
    public void setAnimationDuration(final Duration duration) {
        this.animationDuration = duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        final boolean old = this.enabled;
        this.enabled = enabled;
        // Example: on an enabled widget, setEnabled(false) fires with new value false and old
        // value true; calling setEnabled(true) on a widget that is already enabled fires nothing.
        change("enabled", old, enabled);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(final boolean highlighted) {
        final boolean old = this.highlighted;
        this.highlighted = highlighted;
        change("highlighted", old, highlighted);
    }

    private void change(final String flag, final boolean old, final boolean value) {
        final ListenerList list = listeners.get(flag);
        // The list is null when no listener was ever added or removed for this flag, so nothing
        // fires. Note that fireValueChanged takes the new value before the old one.
        if (list != null && old != value)
            list.fireValueChanged(this, value, old);
    }

    private ListenerList listenersOf(final String flag) {
        // Even a remove on a flag that has no listeners creates an empty list here; change then
        // fires to that empty list.
        return listeners.computeIfAbsent(flag, name -> new ListenerList());
    }

    public void addEnabledListener(final ValueListener listener) {
        listenersOf("enabled").addListener(listener);
    }

    public void removeEnabledListener(final ValueListener listener) {
        listenersOf("enabled").removeListener(listener);
    }

    public void addDisplayedListener(final ValueListener listener) {
        listenersOf("displayed").addListener(listener);
    }

    public void removeDisplayedListener(final ValueListener listener) {
        listenersOf("displayed").removeListener(listener);
    }

    public void addVisibleListener(final ValueListener listener) {
        listenersOf("visible").addListener(listener);
    }

    public void removeVisibleListener(final ValueListener listener) {
        listenersOf("visible").removeListener(listener);
    }

    public void addHighlightedListener(final ValueListener listener) {
        listenersOf("highlighted").addListener(listener);
    }

    public void removeHighlightedListener(final ValueListener listener) {
        listenersOf("highlighted").removeListener(listener);
    }
}
