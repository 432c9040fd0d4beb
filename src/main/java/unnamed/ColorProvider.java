/*
 * Maps names to colours; a null answer means the name has no colour.
 */
package unnamed;

/** Gives the colour of each name a widget paints with, or null for none. */
public interface ColorProvider {
    Color getColor(String name);
}
