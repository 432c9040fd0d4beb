/*
 * Pairs per-instance popup styles with splitter styles that every instance builds alike. DEFAULT
 * and defaults() return one shared instance.
 */
package unnamed;

/** The look of a window's widgets. */
public class Theme {
    /**
     * Declared above DEFAULT, so static initialisation assigns it first and DEFAULT refers to it
     * rather than to null.
     */
    private static final Theme DEFAULTS = new Theme(new PopupStyles(null, new TextStyle("Sans", 10), new Color(0xFF000000)));

    private final PopupStyles popupStyles;
    private final SplitterStyles splitterStyles = new SplitterStyles(new Payload(0.5f, 0.5f, 0.5f, 1f));

    public Theme(final PopupStyles popupStyles) {
        this.popupStyles = popupStyles;
    }

    /** The look widgets have outside any themed window. */
    public static final Theme DEFAULT = DEFAULTS;

    /** The look widgets have outside any themed window. */
    public static Theme defaults() {
        return DEFAULTS;
    }

    public SplitterStyles getSplitterStyles() {
        return splitterStyles;
    }

    public PopupStyles getPopupStyles() {
        return popupStyles;
    }
}
