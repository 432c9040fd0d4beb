package unnamed;

/** A wheel turn or key step over a widget: how far, and in what unit. */
public record DeltaEvent(double getDelta, DeltaUnit getUnit) {
}
