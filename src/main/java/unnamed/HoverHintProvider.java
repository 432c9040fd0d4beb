/*
 * Lets a widget supply hover hint text for a pointer position and the modifiers held.
 */
package unnamed;

/** Tells what the pointer over a point, with the modifiers held, points at; null when nothing. */
public interface HoverHintProvider {
    String hintForHover(double x, double y, Modifiers modifiers);
}
