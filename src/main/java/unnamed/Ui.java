/*
 * Holds the toolkit-wide settings and helpers: two pan cursors, the wheel-direction setting, a way
 * to run a user's change, and text lookup.
 */
package unnamed;

import com.drarovan.windowing_system.Cursor;
import com.drarovan.windowing_system.CursorImage;

/** The toolkit's user settings, cursors and texts. */
public final class Ui {
    public static final Cursor PAN_CURSOR = new CursorImage("pan");
    public static final Cursor ZOOM_PAN_CURSOR = new CursorImage("zoom_pan");

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final Ui instance = new Ui();

    /** The user's setting: the wheel zooms the other way. */
    volatile boolean wheelInverted;

    public static Ui getInstance() {
        return instance;
    }

    public boolean isWheelInverted() {
        return wheelInverted;
    }

    /** Runs a change the user made; input handlers call it on the event thread, where it runs at once. */
    public void runAction(Runnable action) {
        // Runs the action on the caller's thread before returning. Nothing here queues it or
        // changes thread.
        action.run();
    }

    /** The text for the key; there are no translation tables, so the key itself. */
    public static String translate(String key) {
        return key;
    }
}
