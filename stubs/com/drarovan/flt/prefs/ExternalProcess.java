// Stands in for an external process of the audio engine (a plug-in host the engine runs for the
// program), which is not installed here. It runs the given executable in the executable's folder,
// with the engine's id for it as the only argument, and ends it when destroyed; the flag for a
// developer run is not used.
package com.drarovan.flt.prefs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

final class ExternalProcess {
    private final File executable;
    private final String id;
    private Process process;

    ExternalProcess(final File executable, final boolean developerRun, final String id) {
        this.executable = executable;
        this.id = id;
    }

    void start() {
        try {
            process = new ProcessBuilder(executable.getAbsolutePath(), id)
                .directory(executable.getAbsoluteFile().getParentFile())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        } catch (IOException e) {
            throw new UncheckedIOException("Could not start " + executable, e);
        }
    }

    long pid() {
        return process.pid();
    }

    void destroy() {
        if (process != null) {
            process.destroy();
        }
    }
}
