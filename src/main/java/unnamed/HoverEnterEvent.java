package unnamed;

/** The pointer has come over a widget. */
public final class HoverEnterEvent {
}
