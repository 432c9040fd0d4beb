package unnamed;

/** Supplies the look of a widget. */
public interface ThemeProvider {
}
