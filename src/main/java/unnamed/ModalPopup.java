/*
 * A popup interface exposing the Display whose input it holds.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

/** A popup that holds the display's input until it closes. */
public interface ModalPopup {
  Display getDisplay();
}
