/*
 * Gives agent-debug code a window's title, size, focus state, widgets, named panels and selection.
 * It also allows resizing, writing screenshots, and reaching the enclosing frame and application.
 */
package unnamed;

import java.io.File;

/** A window of the application, as the agent-debug reads see it. */
public interface UiWindow {
  String title();

  int width();

  int height();

  FocusState focusState();

  /** The widget holding the keyboard focus, or null. */
  BaseObject focusOwner();

  BaseObject rootWidget();

  /** The panel with this name, or null. */
  BaseObject panelNamed(String name);

  /** The window's current selection, or null. */
  Object selection();

  /** Sets the size in pixels and the scaling; 0 leaves a value as it is. */
  void setSize(int width, int height, double scaling);

  /**
   * Writes the given widget's image to the given PNG file.
   */
  void writeScreenshot(BaseObject widget, File pngFile);

  /** The top-level window holding this one. */
  UiWindow getFrame();

  /** The application whose display shows this window. */
  Localizer getWindowSystem();
}
