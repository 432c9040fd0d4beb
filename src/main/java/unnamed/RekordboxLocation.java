/*
 * Gives the single browser location of the rekordbox library through get(); its name is
 * "rekordbox".
 */
package unnamed;

/** The rekordbox library: the rekordbox browser shows it. */
public final class RekordboxLocation implements BrowserLocation {
    private static final RekordboxLocation INSTANCE = new RekordboxLocation();

    public static RekordboxLocation get() {
        return INSTANCE;
    }

    @Override
    public String name() {
        return "rekordbox";
    }
}
