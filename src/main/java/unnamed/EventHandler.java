/*
 * A ValueListener whose defaults make a handler enabled and let it ignore the generic
 * eventOccurred callback. Implementations override only what they use.
 */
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

    /**
     * A gesture handler takes its events through its own callbacks (GestureListener: only onStroke
     * must be implemented), so an event it does not handle is ignored.
     */
    @Override
    default void eventOccurred(final Object event)
    {
    }
}
