package unnamed;

/** An action of an editor on a selection, from start, with the values of source. */
public record SelectionAction(BaseEditor editor, RangeSource source, SelectionTarget target, double start, Element element) {
}
