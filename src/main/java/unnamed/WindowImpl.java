/*
 * Declares readiness, task running and hiding for the object behind a popup window.
 */
package unnamed;

/** The implementation behind a popup window. */
public interface WindowImpl {
  boolean isReady();

  void invoke(Runnable task);

  void hide();
}
