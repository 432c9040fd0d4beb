/*
 * Style contract for list views, supplying their background color.
 */
package unnamed;

/** How a list view draws its rows. */
public interface ListViewStyle {
    Color getBackgroundColor();
}
