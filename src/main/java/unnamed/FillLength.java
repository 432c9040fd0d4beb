/*
 * A Length with one shared instance, reached through get, as the constructor is private.
 */
package unnamed;

/** All the room the owner gives. */
public final class FillLength extends Length {
    private static final FillLength INSTANCE = new FillLength();

    private FillLength() {
        super(-1);
    }

    public static FillLength get() {
        return INSTANCE;
    }
}
