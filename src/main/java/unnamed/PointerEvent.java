package unnamed;

/** A click of a mouse or pen. */
public class PointerEvent {
}
