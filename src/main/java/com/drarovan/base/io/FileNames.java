/*
 * Static helpers for names and extensions, standard folders, temporary files, text writing and
 * recursive folder copies, built on java.io.File and java.nio.file.Files.
 */
package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/** File-name helpers. */
public final class FileNames {
  private FileNames() {
  }

  /** "song.mp3" gives "song"; a name without an extension, or starting with its only dot, stays whole. */
  public static String getNameWithoutExtension(final String name) {
    final int dot = name.lastIndexOf('.');
    // dot > 0 keeps ".hidden" whole; "a.tar.gz" gives "a.tar", and "song." gives "song".
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** "a/b/song.bwproject" gives "a/b/song": the path without its file name's extension. */
  public static String removeExtension(final String path) {
    // Either separator counts, so "a.b/song" stays whole; with no separator, -1 + 1 = 0 takes the
    // whole path as the name.
    final int name = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar)) + 1;
    return path.substring(0, name) + getNameWithoutExtension(path.substring(name));
  }

  /** The file's name without its extension. */
  public static String getBaseName(final File file) {
    return getNameWithoutExtension(file.getName());
  }

  /** The file, in its folder, without its name's extension. */
  public static File withoutExtension(final File file) {
    return new File(file.getParentFile(), getBaseName(file));
  }

  /** The file's path, as it was given. */
  public static String getPath(final File file) {
    return file.getPath();
  }

  /** A file name made from a display name: drops the characters that a file name cannot hold, and trims. */
  public static String toFileName(final String name) {
    // Removes backslash, slash, colon, asterisk, question mark, quote, angle brackets, pipe and
    // control characters, then trims; "Take 1/2?" gives "Take 12", and "???" gives "".
    return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
  }

  /** "song.mp3" gives "mp3"; a name without an extension, or starting with its only dot, gives "". */
  public static String getExtension(final String name) {
    final int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(dot + 1) : "";
  }

  /** The folder the program was started in. */
  public static File getWorkDirectory() {
    // Reads the system property at each call.
    return new File(System.getProperty("user.dir"));
  }

  /** The user's home folder. */
  public static File getHomeDirectory() {
    return new File(System.getProperty("user.home"));
  }

  /** A new empty file in the system's temporary folder, deleted when the program ends; "tmp" gives "prefix...tmp". */
  public static File createTempFile(final String prefix, final String suffix) throws IOException {
    // The name gets a random part between prefix and suffix; deleteOnExit removes the file only
    // when the virtual machine ends normally.
    final File file = Files.createTempFile(prefix, suffix).toFile();
    file.deleteOnExit();
    return file;
  }

  /** Writes text into file in charset, as mode says. */
  public static void writeString(final String text, final File file, final Charset charset, final WriteMode mode) throws IOException {
    switch (mode) {
      // CREATE with TRUNCATE_EXISTING makes a missing file and empties an existing one before the
      // text is written.
      case OVERWRITE -> Files.writeString(file.toPath(), text, charset, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING,
                                          StandardOpenOption.WRITE);
    }
  }

  /** Copies the folder from, with all it holds, into the folder to, which is made when it is not there. */
  public static void copyDirectory(final File from, final File to) throws CouldNotCopyDirectoryException {
    try (var files = Files.walk(from.toPath())) {
      // walk visits each folder before what it holds, so target folders exist before files are
      // copied into them; the root relativizes to the empty path, so to is created first.
      for (final var file : (Iterable<java.nio.file.Path>) files::iterator) {
        final var target = to.toPath().resolve(from.toPath().relativize(file));
        // Existing target files are replaced, and files found only in to stay.
        if (Files.isDirectory(file))
          Files.createDirectories(target);
        else
          Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (IOException e) {
      // Any I/O failure stops the copy and leaves what was already copied in place.
      throw new CouldNotCopyDirectoryException(from, to, e);
    }
  }
}
