package unnamed;

/** The id of an action; ids of equal names are equal. */
public record ActionId(String name) {
}
