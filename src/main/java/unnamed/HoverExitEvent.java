package unnamed;

/** The pointer has left a widget. */
public final class HoverExitEvent {
}
