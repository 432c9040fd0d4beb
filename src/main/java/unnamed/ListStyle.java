/*
 * Gives list views the default theme's background color.
 */
package unnamed;

/** How a browser's lists are drawn: their background. */
public class ListStyle implements ListViewStyle {
    @Override
    public Color getBackgroundColor() {
        return ThemeColors.DEFAULT.getBackgroundColor();
    }
}
