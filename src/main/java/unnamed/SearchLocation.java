package unnamed;

/** A search of the browser's sources, by its name. */
public record SearchLocation(String name) implements BrowserLocation {
}
