/*
 * The single file kind for device presets; getPrimaryNames gives a fresh one-element array holding
 * "bwpreset" on each call.
 */
package unnamed;

/** Device preset files. */
public final class PresetFileKind extends FileKind implements PresetFileType {
    private static final PresetFileKind INSTANCE = new PresetFileKind();

    public static PresetFileKind get() {
        return INSTANCE;
    }

    private PresetFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        return new String[] { "bwpreset" };
    }
}
