package unnamed;

/** The pointer has left a node. */
public final class MouseExitEvent {
}
