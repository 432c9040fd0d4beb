package unnamed;

/** The range value a {@link MetricHandler} is told of. */
public interface RangeValue {
}
