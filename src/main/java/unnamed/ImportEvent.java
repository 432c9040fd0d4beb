package unnamed;

/** An item a list hands on: the one a row activates, or the one selected. */
public record ImportEvent(Object getItem) {
}
