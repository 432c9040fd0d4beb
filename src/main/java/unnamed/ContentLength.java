/*
 * One shared instance, reached through get, that passes the length value -2 to Length.
 */
package unnamed;

/** As long as the content asks. */
public final class ContentLength extends Length {
    private static final ContentLength INSTANCE = new ContentLength();

    private ContentLength() {
        super(-2);
    }

    public static ContentLength get() {
        return INSTANCE;
    }
}
