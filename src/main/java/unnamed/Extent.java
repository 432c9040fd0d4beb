package unnamed;

/** A length in pixels. */
public record Extent(long pixels) {
}
