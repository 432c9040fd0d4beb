/*
 * Holds clipboard or drag content as lists of values grouped by kind. A kind is either a mime-type
 * string or a class. Callers fill the content with addEntry and addPath and read it back through
 * get, first and all. The map keeps kinds in the order they were first added and values in the
 * order they were added, and release empties the content and marks it closed.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Content put on the clipboard or carried by a drag: entries by kind, in the order they were
 * added. A kind is a mime type ("text/plain") or a class (File.class for paths).
 */
public class TransferData {
  private final Display owner;
  /**
   * Mime strings and Class keys share one map. A string never equals a Class, so the two kinds
   * never collide.
   */
  private final Map<Object, List<Object>> entries = new LinkedHashMap<>();
  private boolean local;
  private boolean closed;

  public TransferData(final Display owner) {
    this.owner = owner;
  }

  public Display getOwner() {
    return owner;
  }

  /** Local content comes from this program; other content comes from the system. */
  public void setLocal(final boolean local) {
    this.local = local;
  }

  public boolean isLocal() {
    return local;
  }

  /** Local content lives only while this program holds it. */
  public boolean isTransient() {
    // Returns the same flag as isLocal, so local content always counts as transient.
    return local;
  }

  public void addEntry(final String mimeType, final String text) {
    // Stores the text wrapped in TextData, so get returns that wrapper rather than the String.
    add(mimeType, new TextData(text));
  }

  public void addPath(final File file) {
    add(File.class, file);
  }

  protected final void add(final Object kind, final Object value) {
    // Creates a kind's list on first use. Because of this, a list in the map always has at least
    // one value.
    entries.computeIfAbsent(kind, k -> new ArrayList<>()).add(value);
  }

  /** The first entry of the kind, or null. */
  public Object get(final String mimeType) {
    // Example: adding "a" and then "b" under text/plain makes get("text/plain") return the
    // TextData of "a".
    return first(mimeType);
  }

  protected final Object first(final Object kind) {
    final List<Object> values = entries.get(kind);
    // get(0) cannot fail here, since add never leaves an empty list in the map.
    return values == null ? null : values.get(0);
  }

  protected final List<Object> all(final Object kind) {
    // When a kind is missing this returns an immutable empty list. Otherwise it returns the stored
    // list itself.
    return entries.getOrDefault(kind, List.of());
  }

  protected final Map<Object, List<Object>> entries() {
    // Exposes the backing map itself, so subclasses can change the content directly.
    return entries;
  }

  /** Drops every entry; the content is closed from then on. */
  public void release() {
    entries.clear();
    closed = true;
  }

  public boolean isClosed() {
    return closed;
  }
}
