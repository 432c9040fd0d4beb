package unnamed;

/** The step value a {@link MetricHandler} is told of. */
public interface StepValue {
}
