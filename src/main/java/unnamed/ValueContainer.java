package unnamed;

/** A model object that holds values: a widget with properties, for one. */
public interface ValueContainer {
}
