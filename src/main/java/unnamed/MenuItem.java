/*
 * Holds a menu entry's fixed text and action, plus an icon and an enabled flag that can be
 * changed; choose gates the action on that flag.
 */
package unnamed;

/** An entry of a context menu: its text, icon, whether it can be chosen, and what choosing it does. */
public class MenuItem {
    private final String text;
    private final Runnable action;
    private String icon;
    /**
     * New entries start enabled; the icon stays null until setIcon.
     */
    private boolean enabled = true;

    protected MenuItem(final String text, final Runnable action) {
        this.text = text;
        this.action = action;
    }

    public static MenuItem create(final String text, final Runnable action) {
        return new MenuItem(text, action);
    }

    public String getText() {
        return text;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** Runs the entry's action, when it is enabled. */
    public void choose() {
        // A disabled entry ignores choose silently instead of throwing.
        if (enabled) {
            action.run();
        }
    }
}
