package unnamed;

/**
 * Where a control surface proxy watches model state from.
 */
public interface ObservationContext {
}
