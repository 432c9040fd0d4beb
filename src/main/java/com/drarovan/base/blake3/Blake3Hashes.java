/*
 * Produces BLAKE3 digests of files, directory trees, strings, byte arrays and streams, using a new
 * Blake3 for each digest. A directory hashes to the Blake3 of its entries' digests, fed in path
 * order and recursing through hashFile. Checked IOExceptions are rethrown unchecked through
 * sneakyThrow, so no method here declares them except hashArchive.
 */
package com.drarovan.base.blake3;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;

import unnamed.FileEntry;

public final class Blake3Hashes {

  /**
   * An entry that is neither a file nor a directory raises an IOException, which reaches callers
   * unchecked.
   */
  public static byte[] hashFile(final FileEntry file) {
    try {
      if (file.isFile()) {
        return hashSource(file);
      } else if (file.isDirectory()) {
        return hashArchive(file);
      } else {
        throw new IOException("Unsupported file type.");
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }

  }

  public static byte[] hashSource(final FileEntry file) {
    return hashBytes(file.openInputStream());
  }

  public static byte[] hashArchive(final FileEntry file) throws IOException {
    final List<FileEntry> allFiles = file.listFiles();
    // Sorting by path makes the digest independent of the order listFiles returns entries in. The
    // sort also requires that the returned list is mutable.
    allFiles.sort(Comparator.comparing(FileEntry::getPath));

    final Blake3 archiveHash = new Blake3();

    for (FileEntry child : allFiles) {
      // Each entry contributes its own digest, so directories nest: a subdirectory feeds in the
      // digest of its own sorted entries.
      archiveHash.update(hashFile(child));
    }

    return archiveHash.digest();
  }

  public static byte[] hashString(final String string) {
    return hashBytes(string.getBytes(StandardCharsets.UTF_8));
  }

  public static byte[] hashBytes(final byte[] bytes) {
    return DigestUtils.digest(new Blake3(), bytes);
  }

  public static byte[] hashBytes(final InputStream stream) {
    return hashStream(stream);
  }

  public static byte[] hashStream(final InputStream stream) {
    // The caller's stream is closed along with the buffered wrapper, on success and on failure.
    try (final InputStream s = new BufferedInputStream(stream)) {
      return DigestUtils.digest(new Blake3(), s);
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast is unchecked under erasure, so the checked exception escapes as is. The
    // RuntimeException return type only lets callers write throw sneakyThrow(e); the method never
    // returns.
    throw (T) thrown;
  }
}
