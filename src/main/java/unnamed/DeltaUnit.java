/*
 * The unit tag a DeltaEvent carries with its delta.
 */
package unnamed;

/** What a wheel or key delta counts: steps (notches, key presses) or pixels. */
public enum DeltaUnit {
    STEPS, PIXELS
}
