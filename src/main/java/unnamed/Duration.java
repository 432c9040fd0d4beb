package unnamed;

/** How long an animation runs, in milliseconds. */
public record Duration(long millis) {
}
