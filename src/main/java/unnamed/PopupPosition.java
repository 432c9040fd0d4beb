package unnamed;

/** Where a popup shows: at x, y in the host's coordinates; with activate, it also takes the input. */
public record PopupPosition(DragHost host, long x, long y, boolean activate) {
}
