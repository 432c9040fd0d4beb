/*
 * Holds a dialog button's label, action and state. press() runs the action only while the button
 * is both enabled and allowed and has an action. Factories cover a label with or without an
 * action, a localized key, or an action with an empty label. Enabling the button and setting an
 * Icons icon request a repaint.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A button of a dialog: pressing it runs its action, when it is enabled and allowed to. */
public class DialogButton extends BaseObject {
    private String label;
    private Runnable action;
    private boolean enabled = true;
    private boolean allowed = true;
    private String accessibilityName;
    private Delay delay;
    private Theme style;
    /**
     * Listeners are kept in the order added, duplicates included.
     */
    private final List<ClickListener> clickListeners = new ArrayList<>();

    protected DialogButton(final String label, final Runnable action) {
        this.label = label;
        this.action = action;
    }

    public static DialogButton create(final String label, final Runnable action) {
        return new DialogButton(label, action);
    }

    public static DialogButton create(final String label) {
        return new DialogButton(label, null);
    }

    /** A button labelled with the text of the key. */
    public static DialogButton of(final String key) {
        // The label is read from Localizer once, here, and stays as it is unless setLabel replaces
        // it.
        return new DialogButton(Localizer.getString(key), null);
    }

    /** A button with no label yet, running the action. */
    public static DialogButton create(final Runnable action) {
        return new DialogButton("", action);
    }

    public void setIcon(final String icon) {
    }

    public void setTooltip(final String tooltip) {
    }

    public void setNormalColor(final Payload color) {
    }

    public void setPressedColor(final Payload color) {
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setFocusable(final boolean focusable) {
    }

    /** Whether the button is shown: bound to what it stands for. */
    public SimpleValue build() {
        // Always returns the same SimpleValue, created true along with the button, so every caller
        // shares one shown flag.
        return shown;
    }

    private final SimpleValue shown = new SimpleValue(true);

    public void setIcon(final Icons icon) {
        repaint();
    }

    public void setAction(final Runnable action) {
        this.action = action;
    }

    /** The widget the button is shown as. */
    public BaseObject getNode() {
        return this;
    }

    public void setAccessibilityName(final String accessibilityName) {
        this.accessibilityName = accessibilityName;
    }

    public void addClickListener(final ClickListener listener) {
        clickListeners.add(listener);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        // Repaints so the new state shows; press() reads the flag on its next call.
        repaint();
    }

    /** Whether pressing the button may close its dialog. */
    public void setAllowed(final boolean allowed) {
        this.allowed = allowed;
    }

    public void setDelay(final Delay delay) {
        this.delay = delay;
    }

    public void setStyle(final Theme style) {
        this.style = style;
    }

    @Override
    public String toString() {
        // Returns the label as stored, which is empty for a button made from an action alone.
        return label;
    }

    public void press() {
        // Does nothing when the button is disabled, not allowed or without an action; otherwise
        // the action runs on the caller's thread before press returns.
        if (enabled && allowed && action != null) {
            action.run();
        }
    }
}
