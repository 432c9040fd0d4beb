package unnamed;

/** A gesture has finished editing a widget's value. */
public record EditEndEvent(Object getOrigin) {
}
