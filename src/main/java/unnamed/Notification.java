package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A notice the application shows to the user: a severity, a title and details, and the actions
 * offered as buttons. It is shown and dismissed by the code that owns it.
 */
public abstract class Notification {
    private final Map<String, Runnable> actions = new LinkedHashMap<>();
    private boolean visible;

    public abstract Severity getSeverity();

    /** A blocking notice keeps the user from going on until it is gone. */
    public boolean isBlocking() {
        return false;
    }

    public boolean isDismissable() {
        return true;
    }

    /** Visits the localisation keys of the title, in order. */
    protected void describeTitle(LocalizationVisitor builder) {
    }

    /** Hands the lines of the details text to the builder, in order. */
    protected void describeDetails(Consumer builder) {
    }

    /** Offers an action, under its localisation key, as a button of the notice. */
    protected void addAction(String key, Runnable action) {
        actions.put(key, action);
    }

    public boolean isVisible() {
        return visible;
    }

    public void show() {
        visible = true;
    }

    public void dismiss() {
        visible = false;
    }
}
