/*
 * Wraps a BandType with per-EQ hidden and enabled flags, forwarding id, name and icon to the type.
 */
package unnamed;

/** A band type as an EQ offers it: hidden ones are not listed, disabled ones are listed greyed. */
public record BandTypeEntry(BandType type, boolean isHidden, boolean isEnabled) {
    public int getId() {
        return type.getId();
    }

    public String getName() {
        return type.getName();
    }

    public String getIconName() {
        return type.getIconName();
    }
}
