/*
 * Names the two units a wheel event's scroll amount can be counted in.
 */
package unnamed;

/** What a wheel event's amount counts: wheel notches or pixels (touch pads). */
public enum ScrollUnit {
    STEPS, PIXELS
}
