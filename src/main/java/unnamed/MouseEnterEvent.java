package unnamed;

/** The pointer has come over a node. */
public final class MouseEnterEvent {
}
