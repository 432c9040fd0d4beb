/*
 * Tracks disposed objects through weak references, so the watcher itself never keeps them alive.
 * All state is static and every method synchronizes on the class, so calls from several threads
 * share one list.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * While watching, holds every disposed object weakly; the ones not yet collected are the survivors,
 * which something still reaches though it should not.
 */
public final class LeakWatcher {
  private static final List<WeakReference<Object>> disposed = new ArrayList<>();
  private static boolean watching;

  private LeakWatcher() {
  }

  /** Starts watching, forgetting what an earlier watch saw. */
  public static synchronized void start() {
    disposed.clear();
    watching = true;
  }

  public static synchronized void stop() {
    // The list is cleared on stop too, so survivors reports nothing until a new watch begins.
    disposed.clear();
    watching = false;
  }

  public static synchronized boolean isWatching() {
    return watching;
  }

  /** Called when an object is disposed; remembered only while watching. */
  public static synchronized void disposed(Object object) {
    if (watching) {
      disposed.add(new WeakReference<>(object));
    }
  }

  /** The disposed objects not yet collected. */
  public static synchronized List<Object> survivors() {
    // Dropping cleared references keeps the list from growing across repeated checks.
    disposed.removeIf(reference -> reference.get() == null);
    final List<Object> survivors = new ArrayList<>(disposed.size());
    for (WeakReference<Object> reference : disposed) {
      final Object object = reference.get();
      // A reference can still be cleared between the purge above and this read, so null is checked
      // again.
      if (object != null) {
        survivors.add(object);
      }
    }
    // The returned list holds strong references, so the survivors stay reachable while the caller
    // keeps it.
    return survivors;
  }
}
