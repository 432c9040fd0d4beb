package unnamed;

/** The step value a view tells its {@link MetricHandler} of. */
public interface StepValue {
}
