/*
 * Describes the FLAC audio format as a singleton with one extension, one MIME type and a display
 * description.
 */
package unnamed;

public class FlacFormat extends AudioFormatBase {

    private static final String[] extensions = {
        "flac"
    };

    private static final String[] mimeTypes = {
        "audio/x-flac"
    };

    /**
     * The getters return the static arrays themselves, so a caller writing into one changes it for
     * every later caller.
     */
    private static final FlacFormat INSTANCE = new FlacFormat();

    public static FlacFormat getInstance() {
        return INSTANCE;
    }

    protected FlacFormat() {
    }

    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @Override
    public String[] getMimeTypes() {
        return mimeTypes;
    }

    @Override
    public String getDescription() {
        return "Flac Audio";
    }
}
