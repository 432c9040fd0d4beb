package unnamed;

/** A tap of a finger. */
public class TouchEvent {
}
