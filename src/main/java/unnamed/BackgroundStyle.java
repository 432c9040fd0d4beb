package unnamed;

/** A background filled with one colour. */
public record BackgroundStyle(Color getFill) {
}
