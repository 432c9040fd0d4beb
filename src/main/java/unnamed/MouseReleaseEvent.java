/*
 * Reuses the press event's fields unchanged; only the type marks a release.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

/** A mouse button released; getButtons() tells the ones still held. */
public class MouseReleaseEvent extends MousePressEvent {
    public MouseReleaseEvent(DoublePoint position, DoublePoint local, MouseButtons buttons) {
        super(position, local, buttons);
    }
}
