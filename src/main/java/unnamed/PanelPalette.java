/*
 * DEFAULT uses the theme's background colour for all four parts. filterDecoration hands back the
 * panel background as the filter bar's decoration.
 */
package unnamed;

/** The colours of a browser panel's parts. */
public record PanelPalette(Color panelBackground, Color headerBackground, Color searchBarBackground, Color popupBackground) {
    public static final PanelPalette DEFAULT = new PanelPalette(ThemeColors.DEFAULT.getBackgroundColor(), ThemeColors.DEFAULT.getBackgroundColor(),
            ThemeColors.DEFAULT.getBackgroundColor(), ThemeColors.DEFAULT.getBackgroundColor());

    /** How the filter bar is framed: its decoration. */
    public Object filterDecoration() {
        return panelBackground;
    }
}
