/*
 * Moves a divider with the pointer: begin records the coordinate along the host's axis and the
 * divider offset, and each drag adds the pointer's movement to that offset.
 */
package unnamed;

/** Dragging a splitter's divider: the first pane grows or shrinks by how far the pointer moved along the axis. */
public class SplitterDragAction extends Action {
    private final SplitterHost host;
    private double start;
    private long startOffset;

    public SplitterDragAction(final SplitterHost host) {
        this.host = host;
    }

    @Override
    protected void begin(final double x, final double y) {
        start = host.getBounds().isHorizontal() ? x : y;
        startOffset = host.getSplitterOffset();
    }

    @Override
    protected void drag(final double x, final double y) {
        final double position = host.getBounds().isHorizontal() ? x : y;
        // Measured from the start, not from the last drag, so rounding never accumulates: start
        // 100, offset 250 and pointer 137.6 give 250 + 38 = 288.
        host.moveSplitter(startOffset + Math.round(position - start));
    }
}
