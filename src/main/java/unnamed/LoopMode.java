/*
 * Ordinals follow the declaration order: OFF 0, LOOP 1, PING_PONG 2.
 */
package unnamed;

/** How a sample plays past its loop end: it stops, starts the loop again, or plays it back and forth. */
public enum LoopMode {
    OFF,
    LOOP,
    PING_PONG
}
