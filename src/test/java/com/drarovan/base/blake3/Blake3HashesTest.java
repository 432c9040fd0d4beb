/*
 * Checks that Blake3Hashes gives the same digest for a file, a string, bytes and a stream. A
 * folder's hash is built from its children's hashes in path order, with a subfolder contributing
 * its own digest. The folder's hash changes when the order or a nested file's content changes.
 */
package com.drarovan.base.blake3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FileEntry;

class Blake3HashesTest {
  @TempDir
  Path folder;

  @Test
  void fileStringBytesAndStreamAgree() throws IOException {
    final byte[] bytes = "some content".getBytes(StandardCharsets.UTF_8);
    final Path file = Files.write(folder.resolve("a.txt"), bytes);
    // The reference digest comes from Apache Commons Codec, so the local implementation is checked
    // against an independent one.
    final byte[] expected = org.apache.commons.codec.digest.Blake3.hash(bytes);

    assertArrayEquals(expected, Blake3Hashes.hashFile(FileEntry.forFile(file.toFile())));
    assertArrayEquals(expected, Blake3Hashes.hashString("some content"));
    assertArrayEquals(expected, Blake3Hashes.hashBytes(bytes));
    assertArrayEquals(expected, Blake3Hashes.hashStream(new ByteArrayInputStream(bytes)));
  }

  @Test
  void folderHashesItsChildrensHashesInPathOrder() throws IOException {
    Files.writeString(folder.resolve("b.txt"), "bee");
    Files.createDirectories(folder.resolve("sub"));
    Files.writeString(folder.resolve("sub/c.txt"), "sea");
    final Path a = Files.writeString(folder.resolve("a.txt"), "ay");
    final FileEntry entry = FileEntry.forFile(folder.toFile());

    // Expected order is a.txt, b.txt, then sub; sub's digest covers only c.txt's hash, and that
    // digest is fed in like a file hash.
    final Blake3 expected = new Blake3();
    expected.update(Blake3Hashes.hashString("ay"));
    expected.update(Blake3Hashes.hashString("bee"));
    final Blake3 sub = new Blake3();
    sub.update(Blake3Hashes.hashString("sea"));
    expected.update(sub.digest());
    final byte[] hash = Blake3Hashes.hashFile(entry);
    assertArrayEquals(expected.digest(), hash);

    // Renaming a.txt behind b.txt changes the order, and so the hash.
    final File renamed = folder.resolve("d.txt").toFile();
    // After the rename the sorted order is b.txt, d.txt, sub.
    a.toFile().renameTo(renamed);
    final byte[] afterRename = Blake3Hashes.hashFile(entry);
    assertFalse(Arrays.equals(hash, afterRename));

    // A change two levels down must reach the top-level hash through sub's digest.
    Files.writeString(folder.resolve("sub/c.txt"), "sea!");
    assertFalse(Arrays.equals(afterRename, Blake3Hashes.hashFile(entry)));
  }
}
