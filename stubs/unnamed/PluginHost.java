package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/**
 * Stand-in for the plug-in host, the process that runs a plug-in's native code (VST, CLAP); this
 * build has none. It reports a plug-in whose file is there as loaded, with no items, and one whose
 * file is missing as failed; the answer comes on the application's event thread, after the call.
 * Without the plug-in's code to ask, it gives every plug-in its main bus alone. Scanning a plug-in
 * file reads what it can without running it: each native library in it (ELF, PE or Mach-O, by its
 * first bytes) is taken to hold one plug-in.
 */
public final class PluginHost {
    private PluginHost() {
    }

    /** Loads the plug-in; answered with its items and no error, or no items and the error. */
    public static void load(File pluginFile, BiConsumer<List<String>, Exception> answer) {
        Localizer.eventLoop().asyncExec(() -> {
            if (pluginFile.exists())
                answer.accept(List.of(), null);
            else
                answer.accept(null, new FileNotFoundException("no plug-in at " + pluginFile));
        });
    }

    /** The number of plug-ins in the file, or in the files of the bundle folder; a file with none is refused. */
    public static int scan(File pluginFile) throws IOException {
        int count = 0;
        try (Stream<Path> files = Files.walk(pluginFile.toPath())) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                try (InputStream in = Files.newInputStream(file)) {
                    byte[] head = in.readNBytes(4);
                    int magic = head.length < 4 ? 0 : ByteBuffer.wrap(head).getInt();
                    if (magic == 0x7f454c46 || (magic >>> 16) == 0x4d5a || magic == 0xfeedface || magic == 0xfeedfacf
                            || magic == 0xcefaedfe || magic == 0xcffaedfe || magic == 0xcafebabe)
                        count++;
                }
            }
        } catch (NoSuchFileException e) {
            throw new FileNotFoundException("no plug-in at " + pluginFile);
        }
        if (count == 0)
            throw new IOException(pluginFile.getName() + " holds no native library");
        return count;
    }

    /** The number of audio buses the loaded plug-in has. */
    public static int busCount(File pluginFile) {
        return 1;
    }
}
