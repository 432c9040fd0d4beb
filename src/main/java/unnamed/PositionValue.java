package unnamed;

/** The position value a view tells its {@link MetricHandler} of. */
public interface PositionValue {
}
