/*
 * A one-method lookup of hint text for a press at a point.
 */
package unnamed;

/** Tells what a press at a point, with the modifiers held, would do; null when nothing. */
public interface PressHintProvider {
    String hintForPress(double x, double y, Modifiers modifiers);
}
