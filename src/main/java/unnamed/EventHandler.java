package unnamed;

/**
 * Handles the events of a value it listens to: a ValueListener under the name the control-surface
 * and gesture code give it.
 */
public interface EventHandler extends ValueListener {
    /** Whether the handler takes events now; it does unless it says otherwise. */
    default boolean isEnabled()
    {
        return true;
    }
}
