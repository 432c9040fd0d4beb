/*
 * Holds a dialog's state for its subclasses: flags for eight standard answers, a key-to-action
 * map, a widget-to-key map, placement, a delay, options and a close guard. initBase clears the
 * bindings, initDefaults enables OK and cancel, and init resets result and closed. onButtonPressed
 * asks the guard, and if it allows, records the answer's id in result. handleDefaultAction marks
 * the dialog closed and leaves result as it is. The key getters give OK, cancel, yes and no a key,
 * and give apply, hide, close and continue none.
 */
package unnamed;

import com.drarovan.windowing_system.LayoutDirection;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A dialog: a content widget, keys bound to its answers, and which of its standard answers are
 * enabled. Pressing an answer closes the dialog with that answer's id, unless its close guard says no.
 */
public abstract class AbstractDialog extends BaseObject implements DialogContract {
    protected boolean okEnabled;
    protected boolean cancelEnabled;
    protected boolean yesEnabled;
    protected boolean noEnabled;
    protected boolean applyEnabled;
    protected boolean hideEnabled;
    protected boolean closeEnabled;
    protected boolean continueEnabled;
    private BaseObject contentWidget;
    /**
     * An EnumMap keyed by binding; binding the same key again replaces its action.
     */
    private final Map<KeyBindings, Runnable> keyActions = new EnumMap<>(KeyBindings.class);
    /**
     * Maps each widget to the key shown on it, one key per widget; a later setShortcut for the
     * same widget replaces the earlier key.
     */
    private final Map<BaseObject, KeyBindings> shortcuts = new HashMap<>();
    private Delay delay;
    private DialogState state;
    private CloseGuard closeGuard;
    /** The id of the answer the dialog closed with, or -1 while it is open. */
    private int result = -1;
    private boolean closed;

    private DialogPosition horizontalPosition;
    private DialogPosition verticalPosition;

    public void setHorizontalPosition(final DialogPosition position) {
        this.horizontalPosition = position;
    }

    public void setVerticalPosition(final DialogPosition position) {
        this.verticalPosition = position;
    }

    /** Opens the dialog in a window of its own, over the owner's window (or none); keys go to it. */
    public void show(final BaseObject owner) {
        final Window window = Window.create();
        // The title is the runtime class's simple name; for example, a subclass named SaveDialog
        // gives its window the title SaveDialog.
        window.setTitle(getClass().getSimpleName());
        window.setContent(this);
        window.setVisible(true);
    }

    /** Starts building the dialog: no key is bound yet. */
    protected void initBase() {
        keyActions.clear();
        shortcuts.clear();
    }

    /** Ends building the dialog: it is open, with no answer yet. */
    public void init() {
        // After a close, calling init again makes getResult return -1 and isClosed return false.
        result = -1;
        closed = false;
    }

    /** OK and cancel are offered until the dialog says otherwise. */
    protected void initDefaults() {
        // Only OK and cancel are set here; the other six flags keep their values, which are false
        // in a new dialog.
        okEnabled = true;
        cancelEnabled = true;
    }

    protected void setContentWidget(final BaseObject content) {
        // Detaches the previous content first, so it does not stay as a second child whose owner
        // is still this dialog.
        if (contentWidget != null) {
            children.remove(contentWidget);
            contentWidget.owner = null;
        }
        contentWidget = content;
        children.add(content);
        content.owner = this;
    }

    public void setContentWidget(final AudioFileBase content) {
        // The cast selects the BaseObject overload; without it, this call would resolve to this
        // same method and recurse.
        setContentWidget((BaseObject) content);
    }

    /** The widget the dialog lays out as its content; null until it is set. */
    public BaseObject getLayout() {
        return contentWidget;
    }

    protected void bindKey(final KeyBindings key, final Runnable action) {
        keyActions.put(key, action);
    }

    /** Runs what the key is bound to; false when it is bound to nothing. */
    public boolean handleKey(final KeyBindings key) {
        // EnumMap.get returns null for a null key, so handleKey(null) returns false and runs
        // nothing.
        final Runnable action = keyActions.get(key);
        if (action == null) {
            return false;
        }
        action.run();
        return true;
    }

    /** Shows the key on the widget it presses; a null key shows none. */
    protected void setShortcut(final BaseObject node, final KeyBindings key) {
        // A null key removes the widget's entry, so no key is shown for it afterwards.
        if (key == null) {
            shortcuts.remove(node);
        } else {
            shortcuts.put(node, key);
        }
    }

    protected KeyBindings getOkKey() {
        return KeyBindings.OK;
    }

    protected KeyBindings getCancelKey() {
        // Cancel uses the DEFAULT binding, not a binding named for cancel.
        return KeyBindings.DEFAULT;
    }

    protected KeyBindings getYesKey() {
        return KeyBindings.YES;
    }

    protected KeyBindings getNoKey() {
        return KeyBindings.NO;
    }

    protected KeyBindings getApplyKey() {
        // Apply, hide, close and continue have no key unless a subclass overrides these getters.
        return null;
    }

    protected KeyBindings getHideKey() {
        return null;
    }

    protected KeyBindings getCloseKey() {
        return null;
    }

    protected KeyBindings getContinueKey() {
        return null;
    }

    protected void setDelay(final Delay delay) {
        this.delay = delay;
    }

    protected Delay getDelay() {
        return delay;
    }

    /** The look of the dialog's widgets. */
    protected Theme getStyle() {
        return Theme.defaults();
    }

    /** The order the platform puts dialog buttons in. */
    protected LayoutDirection getLayoutDirection() {
        // Always LTR here, not LayoutDirection.current, so the button order does not follow the
        // host unless a subclass overrides this.
        return LayoutDirection.LTR;
    }

    protected void applyOptions(final DialogState state) {
        this.state = state;
    }

    protected DialogState getState() {
        return state;
    }

    public void setCloseGuard(final CloseGuard closeGuard) {
        this.closeGuard = closeGuard;
    }

    protected CloseGuard getCloseGuard() {
        return closeGuard;
    }

    /** The default answer when no standard one is enabled: the dialog closes without an answer. */
    @Override
    public void handleDefaultAction() {
        // result keeps its value, -1 after init, so callers see the dialog closed with no answer.
        closed = true;
    }

    /** Closes the dialog with the answer, when its close guard allows it. */
    protected void onButtonPressed(final int buttonId) {
        // A refused close changes nothing: with a guard that refuses id 2, pressing 2 leaves
        // result at -1 and closed false.
        if (closeGuard != null && !closeGuard.shouldAllowDialogClose(this, buttonId)) {
            return;
        }
        // Any int is stored, including -1, which then reads the same as no answer.
        result = buttonId;
        closed = true;
    }

    public int getResult() {
        return result;
    }

    public boolean isClosed() {
        return closed;
    }

    protected void setOkEnabled(final boolean enabled) {
        okEnabled = enabled;
    }

    protected void setCancelEnabled(final boolean enabled) {
        cancelEnabled = enabled;
    }

    protected void setYesEnabled(final boolean enabled) {
        yesEnabled = enabled;
    }

    protected void setNoEnabled(final boolean enabled) {
        noEnabled = enabled;
    }

    protected void setApplyEnabled(final boolean enabled) {
        applyEnabled = enabled;
    }

    protected void setCloseEnabled(final boolean enabled) {
        closeEnabled = enabled;
    }

    protected void setHideEnabled(final boolean enabled) {
        hideEnabled = enabled;
    }

    protected void setContinueEnabled(final boolean enabled) {
        continueEnabled = enabled;
    }
}
