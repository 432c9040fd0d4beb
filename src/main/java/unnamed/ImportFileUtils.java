/*
 * Decides by extension which audio files can be imported, and handles a drop of files by logging
 * each one along with whether the program reads it.
 */
package unnamed;

import java.io.File;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

/** The audio files the program imports, and their import. */
public final class ImportFileUtils {
    /** What javax.sound reads: the files an import can take. */
    private static final Set<String> SUPPORTED = Set.of("wav", "aif", "aiff", "au");

    private ImportFileUtils() {
    }

    public static boolean isSupportedFile(final String path) {
        // Uses the text after the last dot, lower-cased, so song.Final.WAV gives wav and passes; a
        // name with no dot, or one ending in a dot, fails.
        final int dot = path.lastIndexOf('.');
        return dot >= 0 && SUPPORTED.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /**
     * Takes the files dropped at the target. Nothing in this build drops files on a track (the
     * drag and drop of the arranger is left out), so the log tells each one and none is placed.
     */
    public static void importFiles(final Collection<File> files, final DropLocation target) {
        // Unsupported files get a suffix in their log line, while supported ones log just Import
        // and the file.
        for (final File file : files)
            GuiWidgetsChecks.category.info("Import " + file + (isSupportedFile(file.getPath()) ? "" : ": not a file the program reads"));
    }
}
