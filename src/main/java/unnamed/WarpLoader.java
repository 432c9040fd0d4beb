/*
 * Pairs an audio file with beat-based warp settings made fresh for each loader; warp() returns
 * that same object on every call, so callers configure it in place.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;

/**
 * Loads an audio file stretched by its warp settings.
 */
public final class WarpLoader {
    private final AudioFile audioFile;
    private final WarpSettings warp = WarpSettings.create(TimeUnit.BEATS);

    private WarpLoader(AudioFile audioFile) {
        this.audioFile = audioFile;
    }

    public static WarpLoader create(AudioFile audioFile) {
        return new WarpLoader(audioFile);
    }

    public WarpSettings warp() {
        return warp;
    }

    public AudioFile audioFile() {
        return audioFile;
    }
}
