/*
 * Caches digests by each file's absolute path, keeping the length and modification time seen when
 * each digest was computed. Both methods are synchronized on the cache, so concurrent callers see
 * the map in a consistent state. Callers always get a copy of the stored digest.
 */
package unnamed;

import com.drarovan.base.io.FileDigests;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The application's file checksums: a file's digest is computed once and kept while the file keeps
 * its size and modification time; a changed file is read again.
 */
public final class ChecksumCache {
  private record Entry(long length, long lastModified, byte[] checksum) {
  }

  private final Map<String, Entry> entries = new HashMap<>();

  /** The file's checksum (a copy), from the cache while the file is unchanged. */
  public synchronized byte[] checksum(final File file) throws IOException {
    final String key = file.getAbsolutePath();
    final long length = file.length();
    final long lastModified = file.lastModified();
    Entry entry = entries.get(key);
    // A digest is recomputed when the path is new or its length or modification time differs. For
    // example, a file that grew from 100 to 120 bytes is read again.
    if (entry == null || entry.length() != length || entry.lastModified() != lastModified) {
      // The entry is stored only after compute returns, so an IOException leaves any older entry
      // in place.
      entry = new Entry(length, lastModified, FileDigests.compute(file));
      entries.put(key, entry);
    }
    // Returns a clone so that callers cannot alter the cached bytes.
    return entry.checksum().clone();
  }

  /** Forgets every checksum, so each file is read again; answers how many there were. */
  public synchronized int clear() {
    // The count is taken before clearing, because clearing empties the map.
    final int count = entries.size();
    entries.clear();
    return count;
  }
}
