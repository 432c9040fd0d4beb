/*
 * Static helpers that pull deferred data, its files and a PNG image out of what a windowing-system
 * drag carries.
 */
package unnamed;

import com.drarovan.windowing_system.DragSession;

import java.io.File;
import java.util.List;

/** Reads the parts of a drag the windowing system hands on. */
public final class DragDataUtil {
  private DragDataUtil() {
  }

  /** The session's deferred data, or null when it has none. */
  public static DragDataProvider getDeferred(final DragSession session) {
    // A null session and a payload that is not a DragPayload both give null, through the pattern
    // match.
    return session != null && session.getPayload() instanceof DragPayload payload ? payload.get(DragDataProvider.class) : null;
  }

  /** The files of resolved deferred data; empty when there are none yet. */
  public static List<File> getFiles(final DragDataProvider deferred) {
    final DragPayload data = deferred != null ? deferred.getData() : null;
    // The empty result from List.of() is immutable, so callers cannot add to it.
    return data != null ? data.getAll(File.class) : List.of();
  }

  /** The drag's PNG image entry, or null. */
  public static Object getImage(final TransferData payload) {
    return payload.get("image/png");
  }
}
