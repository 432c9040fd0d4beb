package unnamed;

/** The range value a view tells its {@link MetricHandler} of. */
public interface RangeValue {
}
