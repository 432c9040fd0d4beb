/*
 * Contract for handlers that declare, as an int bitmask, which controller ports they serve.
 */
package unnamed;

/** Handles the messages of the controller ports whose bits are set in its bitset. */
public interface BindingEventHandler {
    int bitset();
}
