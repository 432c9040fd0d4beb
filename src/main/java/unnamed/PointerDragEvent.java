/*
 * A pointer event with movement deltas added; every other value, including the start position,
 * goes to PointerEvent unchanged.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A move with a button held: the position and how far it moved, dx and dy. */
public final class PointerDragEvent extends PointerEvent {
  /**
   * Stored as passed; they are not derived from the current or start position.
   */
  private final double dx, dy;

  public PointerDragEvent(final TopLevelWindowHandle window, final long systemNanoTime, final int state, final int touchFlags,
      final int source, final double startX, final double startY, final double x, final double y, final double dx,
      final double dy) {
    super(window, systemNanoTime, state, touchFlags, source, startX, startY, x, y);
    this.dx = dx;
    this.dy = dy;
  }
}
