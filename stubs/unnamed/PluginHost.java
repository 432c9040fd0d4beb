package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for the plug-in host, the process that runs a plug-in's native code (VST, CLAP); this
 * build has none. It reports a plug-in whose file is there as loaded, with no items, and one whose
 * file is missing as failed; the answer comes on the application's event thread, after the call.
 * Without the plug-in's code to ask, it gives every plug-in its main bus alone.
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

    /** The number of audio buses the loaded plug-in has. */
    public static int busCount(File pluginFile) {
        return 1;
    }
}
