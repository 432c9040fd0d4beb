/*
 * An immutable record of one pointer input: window, timestamp, state bits, touch flags, source,
 * and the start and current positions. dispatch does nothing, so the event only carries data;
 * readers query the modifier bits through isModifierDown.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * A click or move of a mouse or pen. The windowing system posts it from its own thread to the
 * event thread; widget code also makes bare ones (no window, at 0, 0).
 */
public class PointerEvent extends DisplayEvent {
  private final TopLevelWindowHandle window;
  private final long systemNanoTime;
  private final int state;
  private final int touchFlags;
  private final int source;
  private final double startX, startY, x, y;

  public PointerEvent() {
    // Every value is zero or null, so getWindow returns null and isModifierDown returns false.
    this(null, 0L, 0, 0, 0, 0.0, 0.0, 0.0, 0.0);
  }

  public PointerEvent(final TopLevelWindowHandle window, final long systemNanoTime, final int state, final int touchFlags,
      final int source, final double startX, final double startY, final double x, final double y) {
    this.window = window;
    this.systemNanoTime = systemNanoTime;
    this.state = state;
    this.touchFlags = touchFlags;
    this.source = source;
    this.startX = startX;
    this.startY = startY;
    this.x = x;
    this.y = y;
  }

  /** No widget on the event thread takes pointer events from the windowing system yet. */
  @Override
  public void dispatch() {
  }

  public TopLevelWindowHandle getWindow() {
    return window;
  }

  public long getSystemNanoTime() {
    return systemNanoTime;
  }

  /** The state bits of the shift, control, alt and meta keys. */
  public static final int MODIFIER_KEYS = 0xF;

  /** Whether a modifier key was held. */
  public boolean isModifierDown() {
    // Only the low four bits count: a state of 0x12 masks to 0x2 and gives true, while 0x10 masks
    // to 0 and gives false.
    return (state & MODIFIER_KEYS) != 0;
  }

  public int getState() {
    return state;
  }

  public int getTouchFlags() {
    return touchFlags;
  }

  public int getSource() {
    return source;
  }

  /** Where the press that began this drag was. */
  public double getStartX() {
    return startX;
  }

  public double getStartY() {
    return startY;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
