/*
 * Keeps each notice's actions in insertion order, plus one static list of the notices currently
 * shown; show and dismiss keep that list and the visible flag in step. Subclasses supply the
 * severity and may change the title, the details, and the blocking and dismissable behaviour.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A notice the application shows to the user: a severity, a title and details, and the actions
 * offered as buttons. It is shown and dismissed by the code that owns it.
 */
public abstract class Notification {
    /** The notices shown now, in the order they were shown. */
    private static final List<Notification> SHOWN = new CopyOnWriteArrayList<>();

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
        // Reusing a key replaces its action but keeps the key in its first position in the order.
        actions.put(key, action);
    }

    /** The actions offered, by their localisation keys, in order: pressing a button runs one. */
    public Map<String, Runnable> getActions() {
        // Returns a read-only view, so actions added later with addAction appear through it.
        return Collections.unmodifiableMap(actions);
    }

    /** The notices shown now, in the order they were shown. */
    public static List<Notification> shown() {
        // Returns an immutable snapshot, so showing or dismissing notices afterwards does not
        // change a list already returned.
        return List.copyOf(SHOWN);
    }

    public boolean isVisible() {
        return visible;
    }

    public void show() {
        // Checking the flag first keeps a notice from entering the list twice when show is called
        // twice.
        if (!visible)
            SHOWN.add(this);
        visible = true;
    }

    public void dismiss() {
        // Dismissing a notice that is not shown leaves the list unchanged.
        SHOWN.remove(this);
        visible = false;
    }
}
