/*
 * Holds the description of a wait that timed out and formats it as a message.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** A check that failed because what it waited for did not happen in time. */
public final class TimeoutCheck {
    private final String what;
    private final long time;
    private final TimeUnit unit;

    public TimeoutCheck(final String what, final long time, final TimeUnit unit) {
        this.what = what;
        this.time = time;
        this.unit = unit;
    }

    @Override
    public String toString() {
        // E.g. "load", 5 and SECONDS read "load: not done within 5 seconds".
        return what + ": not done within " + time + " " + unit.name().toLowerCase();
    }
}
