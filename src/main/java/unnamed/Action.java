/*
 * begin and end default to doing nothing; only drag must be written by each subclass.
 */
package unnamed;

/** A pointer action on a widget: started by a press, moved by drags, ended by the release. */
public abstract class Action {
    protected void begin(final double x, final double y) {
    }

    protected abstract void drag(double x, double y);

    protected void end() {
    }
}
