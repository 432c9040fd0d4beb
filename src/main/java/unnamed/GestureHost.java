/*
 * Exposes a gesture host's layout, through which its layout direction is read.
 */
package unnamed;

import com.drarovan.windowing_system.LayoutDirection;

/** Where a gesture's widget is shown (AbstractGesture.getHost). */
public interface GestureHost {
    Layout getLayout();

    /** How the host lays out its controls. */
    interface Layout {
        LayoutDirection getDirection();
    }
}
