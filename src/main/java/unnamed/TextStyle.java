package unnamed;

/** The font of a text: its family and size in points. */
public record TextStyle(String font, double size) {
}
