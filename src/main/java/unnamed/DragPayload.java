/*
 * Holds a drag's data in the inherited TransferData entry map, keyed by class, and gives typed
 * reads over it. Data made late is reached through a DragDataProvider entry, and refresh copies
 * that provider's entries in once it is resolved.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

import java.util.List;

/**
 * What a drag carries: entries by class (String.class for text, File.class for files), and a
 * DragDataProvider for data that is only made when a drop asks for it.
 */
public class DragPayload extends TransferData {
  private boolean started;

  public DragPayload(final Display owner) {
    super(owner);
  }

  public boolean hasType(final Class<?> type) {
    // This checks only that the key exists, not that any value is stored under it.
    return entries().containsKey(type);
  }

  public <T> T get(final Class<T> type) {
    // Class.cast lets null through and throws ClassCastException for an entry that is not of the
    // requested type.
    return type.cast(first(type));
  }

  public <T> List<T> getAll(final Class<T> type) {
    return all(type).stream().map(type::cast).toList();
  }

  public boolean isEmpty() {
    return entries().isEmpty();
  }

  public void setStarted(final boolean started) {
    this.started = started;
  }

  /** Takes in the entries of the deferred data once it is resolved. */
  public void refresh() {
    final DragDataProvider provider = get(DragDataProvider.class);
    final DragPayload data = provider != null && provider.isResolved() ? provider.getData() : null;
    // Nothing happens while there is no provider, while it is unresolved, or when it gives back
    // this same payload; copying into itself would add to the map being walked. Each call passes
    // every resolved entry to add again.
    if (data != null && data != this) {
      data.entries().forEach((kind, values) -> values.forEach(value -> add(kind, value)));
    }
  }
}
