/*
 * Lists the EQ band filter shapes, each with the numeric id stored in the band's type parameter, a
 * display name and an icon file name.
 */
package unnamed;

/** The filter shapes an EQ band can take; the id is what the band's type parameter stores. */
public enum BandType {
    /**
     * Ids run 0 to 8 in declaration order, matching ordinal(); each pair of low-pass or high-pass
     * variants shares one icon and differs only in id and name.
     */
    BYPASS(0, "Bypass", "eq_bypass.svg"),
    LOWPASS6(1, "Low-pass 6 dB", "eq_lowpass.svg"),
    LOWPASS12(2, "Low-pass 12 dB", "eq_lowpass.svg"),
    HIGHPASS6(3, "High-pass 6 dB", "eq_highpass.svg"),
    HIGHPASS12(4, "High-pass 12 dB", "eq_highpass.svg"),
    LOSHELF(5, "Low shelf", "eq_low_shelf.svg"),
    HISHELF(6, "High shelf", "eq_high_shelf.svg"),
    BELL(7, "Bell", "eq_bell.svg"),
    NOTCH(8, "Notch", "eq_notch.svg");

    private final int id;
    private final String name;
    private final String iconName;

    BandType(final int id, final String name, final String iconName) {
        this.id = id;
        this.name = name;
        this.iconName = iconName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconName() {
        return iconName;
    }
}
