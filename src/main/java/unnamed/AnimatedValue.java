/*
 * Moves value in a straight line toward target, at a speed that covers one unit in the given
 * seconds, using an Animation whose step repaints the widget every frame. The animation stops once
 * the target is reached. setTarget changes only the target and restarts the animation, so the
 * motion carries on from wherever value is at that moment.
 */
package unnamed;

/** A value that moves to its target over a time, redrawing its widget at each frame. */
public class AnimatedValue {
    private final BaseObject widget;
    private final double seconds;
    private double value;
    private double target;
    private final Animation animation = new Animation() {
        @Override
        protected boolean step(final double elapsed) {
            // Each frame moves by elapsed divided by seconds. For example, with seconds 0.5 and
            // 1/60 s frames, each step moves 1/30, about 0.033, so a gap of 1 closes in 30 frames.
            final double change = elapsed / seconds;
            // A non-positive duration, or a remaining gap no larger than one step, lands exactly
            // on target. That makes step return false and ends the animation.
            if (seconds <= 0 || Math.abs(target - value) <= change) {
                value = target;
            } else {
                value += Math.signum(target - value) * change;
            }
            widget.repaint();
            return value != target;
        }
    };

    public AnimatedValue(final BaseObject widget, final double seconds) {
        this.widget = widget;
        this.seconds = seconds;
    }

    public double getValue() {
        return value;
    }

    /** Starts moving towards the target, from where the value is. */
    public void setTarget(final double target) {
        this.target = target;
        animation.start();
    }
}
