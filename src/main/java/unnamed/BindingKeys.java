/*
 * Holds shared cursor actions and a factory for presenter metrics. The five constants are
 * implicitly public static final and are created once, when the interface is initialized. Each
 * passes its text key as both of its first two arguments, then null, null and false.
 * Implementations supply createMetric.
 */
package unnamed;

/**
 * The cursor entries of an editor presenter's menu (a label is its text key), and what gives the
 * presenter's views their metric: over the range from start to end, or over the whole of the
 * editor's time with useGlobalRange.
 */
public interface BindingKeys
{
    ActionDefinition JUMP = new ActionDefinition("binding.jump", "binding.jump", null, null, false);
    ActionDefinition EXTEND_LEFT = new ActionDefinition("binding.extend_left", "binding.extend_left", null, null, false);
    ActionDefinition EXTEND_RIGHT = new ActionDefinition("binding.extend_right", "binding.extend_right", null, null, false);
    ActionDefinition STEP_BACK = new ActionDefinition("binding.step_back", "binding.step_back", null, null, false);
    ActionDefinition STEP_FORWARD = new ActionDefinition("binding.step_forward", "binding.step_forward", null, null, false);

    MetricHandler createMetric(double start, double end, boolean useGlobalRange);
}
