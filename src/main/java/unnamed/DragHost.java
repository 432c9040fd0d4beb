/*
 * Gives whatever handles a drag its window, and through that window the theme and the popup layer
 * that popups are added to.
 */
package unnamed;

import com.drarovan.windowing_system.PopupLayer;

/** The widget a drag passes over; popups such as the drag image are placed in its coordinates. */
public interface DragHost {
    Window getWindow();

    /** The window of the host: its theme, and the layer its popups are shown in. */
    interface Window {
        Theme getTheme();

        PopupLayer getPopupLayer();
    }
}
