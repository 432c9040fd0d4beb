package unnamed;

/** What the values of a selection action come from: a clip or a note expression type. */
public record RangeSource(Object source) {
}
