package unnamed;

/** The position value a {@link MetricHandler} is told of. */
public interface PositionValue {
}
