package unnamed;

/** How a navigator moves through its items: whether it may select a range of them. */
public record NavigatorOptions(boolean rangeSelection) {
}
