/*
 * Follows one take written to an audio file and lets others wait for it to end: listeners added
 * beforehand run when finish is called.
 */
package com.drarovan.flt.document.core.master;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The recording of an audio file, a take the engine writes: it tells its listeners when it is written. */
public final class Recording {
    private final AudioFile file;
    private final List<Runnable> finishedListeners = new ArrayList<>();

    Recording(AudioFile file) {
        this.file = file;
    }

    /** Runs listener once the file is written. */
    public void addFinishedListener(Runnable listener) {
        finishedListeners.add(listener);
    }

    /** The engine has written the file: the file takes its length and the listeners are told. */
    public void finish() throws IOException {
        // The file is finished first, so listeners see it complete; if this throws, no listener
        // runs.
        file.finishRecording();
        finishedListeners.forEach(Runnable::run);
    }
}
