/*
 * A clip over an automation lane in the arranger. It is timed like other parameter events, with
 * play start 0 and a region that covers its whole length.
 */
package unnamed;

/** A clip of an automation lane in the arranger: a stretch of the lane's automation, from its start to its end. */
public final class AutomationClipEvent extends ParameterEvent implements EventTarget {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AutomationClip", 71);

    public AutomationClipEvent(double time, double duration) {
        super(null, time, duration, 0.0, duration, new Region(0.0, duration), false);
    }

    @Override
    public AutomationClipEvent copyEvent() {
        // A copy needs only the time and length, because the event holds no other state of its
        // own.
        return new AutomationClipEvent(time(), duration());
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
