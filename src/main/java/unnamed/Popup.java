/*
 * A window whose only positioning is setPlacement; instances come from create, which binds the
 * shared Localizer.
 */
package unnamed;

/** A popup window, shown where its placement says. */
public final class Popup extends Window {
    private Popup(final Localizer application) {
        super(application);
    }

    public static Popup create() {
        return new Popup(Localizer.instance());
    }

    /** Moves the popup to the placement's point of its screen. */
    public void setPlacement(final Placement placement) {
        // Placement coordinates are offsets from the screen's origin: a screen at 1920, 0 with a
        // placement of 100, 50 moves the popup to 2020, 50.
        peer().moveTo(placement.screen().getX() + placement.x(), placement.screen().getY() + placement.y());
    }
}
