package unnamed;

/** A gesture starts editing a widget's value; origin says what started it. */
public record EditStartEvent(Object getOrigin) {
}
