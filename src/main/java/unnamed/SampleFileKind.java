/*
 * The singleton file kind of audio samples, reached through get().
 */
package unnamed;

/**
 * Audio sample files. Each audio format is a kind of its own (FlacFormat...), which detects its
 * files; this kind claims no extension, so that it never hides them.
 */
public final class SampleFileKind extends FileKind {
    private static final SampleFileKind INSTANCE = new SampleFileKind();

    public static SampleFileKind get() {
        return INSTANCE;
    }

    private SampleFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        // An empty array, not null, so a lookup by name never finds this kind, and the format
        // kinds stay the ones that match.
        return new String[0];
    }
}
