/*
 * Hashes a file's bytes with MD5, reading in chunks so the file is never held whole in memory.
 */
package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests of file contents. */
public final class FileDigests {
  private FileDigests() {
  }

  /** The 16-byte MD5 digest of the file's content. */
  public static byte[] compute(final File file) throws IOException {
    final MessageDigest digest;
    try {
      digest = MessageDigest.getInstance("MD5");
    } catch (final NoSuchAlgorithmException e) {
      // Every Java platform must provide MD5, so this branch is not expected to run.
      throw new IllegalStateException(e);
    }
    try (InputStream in = Files.newInputStream(file.toPath())) {
      // Reads 64 KiB at a time; the try closes the stream even when a read fails, and an empty
      // file gives the digest of no bytes.
      final byte[] buffer = new byte[65536];
      for (int n; (n = in.read(buffer)) > 0; ) {
        digest.update(buffer, 0, n);
      }
    }
    return digest.digest();
  }
}
