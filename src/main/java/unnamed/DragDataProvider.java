/*
 * Contract for drag data made only when needed: callers check isResolved or wait through
 * whenReady, can follow getProgress, read getData once the data is resolved, or cancel.
 */
package unnamed;

/** Drag data that is made only when asked for, such as files bounced from a selection. */
public interface DragDataProvider {
  /** The mime type of the data, e.g. "text/uri-list". */
  String getFlavor();

  /** Runs the callback once the data is resolved, starting the work if none is running. */
  void whenReady(Runnable callback);

  /** From 0 to 1, or -1 while unknown. */
  double getProgress();

  void cancel();

  boolean isResolved();

  /** The resolved data, or null. */
  DragPayload getData();
}
