/*
 * Finds the bundled extension templates folder as a class-path resource and returns it as a
 * FileEntry, resolved on the first call and cached. A resource with a plain file URI is used in
 * place. Any other URI, such as one inside a jar, is opened as a file system and copied into a new
 * temporary directory.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Gives the controller-extension generator the folder of the project templates that ship with
 * the program (one sub folder per template, e.g. "java-controller"). When the program runs from a
 * jar, the templates are unpacked into a temporary folder first.
 */
public class ExtensionGenerator {
  private static final String TEMPLATES = "/com/drarovan/base/extension/generator/templates";

  private FileEntry mTemplates;

  /**
   * Being synchronized means concurrent first callers cannot unpack the templates twice. Later
   * calls return the cached entry.
   */
  public synchronized FileEntry getTemplates() {
    if (mTemplates == null) {
      final URL url = ExtensionGenerator.class.getResource(TEMPLATES);
      if (url == null) {
        throw new IllegalStateException("The extension templates are missing: " + TEMPLATES);
      }
      try {
        final URI uri = url.toURI();
        mTemplates = FileEntry.forFile(
            "file".equals(uri.getScheme()) ? Path.of(uri).toFile() : unpack(uri).toFile());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      } catch (URISyntaxException e) {
        throw new IllegalStateException(e);
      }
    }
    return mTemplates;
  }

  private static Path unpack(final URI uri) throws IOException {
    final Path target = Files.createTempDirectory("extension-templates");
    try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of());
         Stream<Path> paths = Files.walk(jar.getPath(TEMPLATES))) {
      final Path root = jar.getPath(TEMPLATES);
      // Files.walk visits a folder before its contents, so each directory exists before files are
      // copied into it.
      for (final Path path : paths.toList()) {
        // The path is relativized against the jar root and turned into a string so it resolves on
        // the default file system. The root itself maps to target.
        final Path copy = target.resolve(root.relativize(path).toString());
        if (Files.isDirectory(path)) {
          Files.createDirectories(copy);
        } else {
          Files.copy(path, copy);
        }
      }
    }
    return target;
  }
}
