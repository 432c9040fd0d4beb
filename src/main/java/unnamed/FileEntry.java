/*
 * Wraps a java.io.File and offers the file queries, stream opening and path building the program
 * uses. Most factories are aliases that end in forFile, and most queries delegate straight to
 * File, so answers reflect the file system at the moment of the call. openInputStream and
 * openOutputStream wrap IOException in UncheckedIOException, while write and readContents throw
 * it. Equality and hashing follow File, so two entries are equal when their paths are, not when
 * they resolve to the same file.
 */
package unnamed;

import com.drarovan.base.io.FileNames;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A file or folder of the local file system, as the program's file APIs hand it around. */
public final class FileEntry {
  private final File file;

  private FileEntry(final File file) {
    this.file = file;
  }

  public static FileEntry forFile(final File file) {
    return new FileEntry(file);
  }

  /** Same as forFile. */
  public static FileEntry of(final File file) {
    return forFile(file);
  }

  public static FileEntry create(final File file) {
    return forFile(file);
  }

  /** Same as forFile. */
  public static FileEntry fromFile(final File file) {
    return forFile(file);
  }

  /** Same as forFile, for the path's file. */
  public static FileEntry of(final java.nio.file.Path path) {
    return forFile(path.toFile());
  }

  public static FileEntry fromPath(final String path) {
    return forFile(new File(path));
  }

  public File getFile() {
    return file;
  }

  /** Same as getFile. */
  public File toFile() {
    return file;
  }

  public String getPath() {
    return file.getPath();
  }

  public String getName() {
    return file.getName();
  }

  /** The name without its extension. */
  public String getBaseName() {
    return FileNames.getBaseName(file);
  }

  /** The name shown to the user: a local file's own name. */
  public String getDisplayName() {
    return file.getName();
  }

  /** The entry of that name in the same folder as this one. */
  public FileEntry sibling(final String name) {
    // Taking the absolute file first gives a bare name such as "a.txt" a parent folder: the
    // working directory.
    return forFile(new File(file.getAbsoluteFile().getParentFile(), name));
  }

  public FileEntry child(final String name) {
    return forFile(new File(file, name));
  }

  /** The named sub folder of this folder. */
  public FileEntry getDirectory(final String name) {
    return child(name);
  }

  /** Whether the entry is a file there is to read (an existing plain file). */
  public boolean isKnown() {
    // Folders and missing paths are false, just as for isFile.
    return isFile();
  }

  /** The extension of the name, without the dot; "" when it has none. */
  public String getExtension() {
    return FileNames.getExtension(getName());
  }

  public boolean exists() {
    return file.exists();
  }

  /** True when the entry names an existing file or folder. */
  public boolean isValid() {
    return file.exists();
  }

  public boolean isFile() {
    return file.isFile();
  }

  public boolean isDirectory() {
    return file.isDirectory();
  }

  public boolean mkdirs() {
    // Also true when the folder already existed, since File.mkdirs returns false in that case.
    return file.mkdirs() || file.isDirectory();
  }

  /** The folder's direct children, in no particular order; empty for a file. */
  public List<FileEntry> listFiles() {
    // File.listFiles returns null for a plain file, a missing path or a folder that cannot be
    // read; all of these give an empty list.
    final File[] children = file.listFiles();
    final List<FileEntry> list = new ArrayList<>();
    if (children != null)
      Arrays.stream(children).map(FileEntry::forFile).forEach(list::add);
    return list;
  }

  public InputStream openInputStream() {
    try {
      return new FileInputStream(file);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** A file with at least one byte. */
  public boolean hasData() {
    // False for an empty file, a folder or a missing path.
    return file.isFile() && file.length() > 0;
  }

  /** Copies the file's bytes to the stream, then closes the stream. */
  public void write(final OutputStream out) throws IOException {
    // If opening the input fails, the already opened out is still closed. Otherwise in is closed
    // first, then out.
    try (out; InputStream in = new FileInputStream(file)) {
      in.transferTo(out);
    }
  }

  /** Opens the file for writing, creating its parent folders first. */
  public OutputStream openOutputStream() {
    try {
      final File parent = file.getAbsoluteFile().getParentFile();
      // The result of mkdirs is ignored. If the folders cannot be made, the FileOutputStream
      // constructor fails, and that failure surfaces as UncheckedIOException.
      if (parent != null)
        parent.mkdirs();
      return new FileOutputStream(file);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public boolean equals(final Object o) {
    return o instanceof FileEntry other && other.file.equals(file);
  }

  @Override
  public int hashCode() {
    return file.hashCode();
  }

  @Override
  public String toString() {
    return file.getPath();
  }

  /** The file, when it is on this machine: null while it does not exist. */
  public File getLocalFile() {
    // Returns null when the path is missing, and the file itself otherwise.
    return file.exists() ? file : null;
  }

  /** The bytes of the file. */
  public byte[] readContents() throws IOException {
    // Reads the whole file into memory at once.
    return java.nio.file.Files.readAllBytes(file.toPath());
  }

  /** The entry of the path below the root of the file system. */
  public FileEntry(final FileSystem fileSystem, final String path) {
    // The path is resolved under the folder that fileSystem.getRoot() returns.
    this(new File(fileSystem.getRoot(), path));
  }
}
