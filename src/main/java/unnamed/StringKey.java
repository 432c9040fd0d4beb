package unnamed;

/** The key a kind of data is registered and looked up under. */
public record StringKey(String name) {
}
