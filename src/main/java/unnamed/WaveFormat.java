/*
 * A singleton that describes WAV to AudioFormatBase with one extension, one MIME type and a
 * display name. Each array getter returns a new array, so callers may change theirs.
 */
package unnamed;

/** The WAV audio format (the program reads WAV files through the sample decoder). */
public class WaveFormat extends AudioFormatBase {
    private static final WaveFormat INSTANCE = new WaveFormat();

    public static WaveFormat getInstance() {
        return INSTANCE;
    }

    protected WaveFormat() {
    }

    @Override
    public String[] getExtensions() {
        return new String[] { "wav" };
    }

    @Override
    public String[] getMimeTypes() {
        return new String[] { "audio/wav" };
    }

    @Override
    public String getDescription() {
        return "Wave Audio";
    }
}
