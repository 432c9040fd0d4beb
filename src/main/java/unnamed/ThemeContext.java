/*
 * Pairs the current look's colours with the localizer that supplies a theme's texts.
 */
package unnamed;

/** Where a theme is made: the colours of the current look and the texts of the user's language. */
public interface ThemeContext {
    ThemeColors getColors();

    Localizer getLocalizer();
}
