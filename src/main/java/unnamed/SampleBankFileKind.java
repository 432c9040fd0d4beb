/*
 * The singleton file kind of sample banks, recognised by the single name "sf2".
 */
package unnamed;

/** Sample banks (SoundFont 2): samples held in the file (read by MultisampleReader). */
public final class SampleBankFileKind extends FileKind {
    private static final SampleBankFileKind INSTANCE = new SampleBankFileKind();

    public static SampleBankFileKind getInstance() {
        return INSTANCE;
    }

    private SampleBankFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        // Returns a new array on each call, so a caller that changes it alters no other caller's
        // copy.
        return new String[] { "sf2" };
    }
}
