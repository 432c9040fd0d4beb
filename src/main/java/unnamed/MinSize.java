package unnamed;

/** The least length a widget takes. */
public record MinSize(long pixels) {
}
