/*
 * Events arrive typed as plain Object, so a listener must check or cast the type itself.
 */
package unnamed;

/**
 * Receives the events that a ListenerSupport or ListenerList fires; a value change arrives as a
 * {@link ValueChange}.
 */
public interface ValueListener
{
    void eventOccurred(Object event);
}
