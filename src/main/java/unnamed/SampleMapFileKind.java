/*
 * A singleton file kind for sample maps, whose only primary name is "sfz".
 */
package unnamed;

/** Sample maps (SFZ text): regions of samples over the keyboard (read by MultisampleReader). */
public final class SampleMapFileKind extends FileKind {
    private static final SampleMapFileKind INSTANCE = new SampleMapFileKind();

    public static SampleMapFileKind getInstance() {
        return INSTANCE;
    }

    private SampleMapFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        // Returns a new array on each call, so a caller that changes it leaves later calls
        // unaffected.
        return new String[] { "sfz" };
    }
}
