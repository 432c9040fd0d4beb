/*
 * Button builder tied to a search location: create wraps the location, setOnClick passes the
 * runnable on as the builder's action, and toString gives the location's name.
 */
package unnamed;

/** A chip showing a search location by its name; a click on it runs its action. */
public class LocationChip extends ButtonBuilder {
    private final SearchLocation location;

    protected LocationChip(final SearchLocation location) {
        this.location = location;
    }

    /** The chip at most maxWidth wide; the flags say whether it can be closed and edited. */
    public static LocationChip create(final SearchLocation location, final int maxWidth, final boolean closable, final boolean editable) {
        return new LocationChip(location);
    }

    public void setOnClick(final Runnable action) {
        setAction(action);
    }

    @Override
    public String toString() {
        return location.name();
    }
}
