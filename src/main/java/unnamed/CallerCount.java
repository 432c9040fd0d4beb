/*
 * Holds a call-site string with its count of live registrations. Both values are fixed at
 * construction, and only code in this package can create one.
 */
package unnamed;

/**
 * A call site with its number of live listener registrations, as listed by
 * ListenerLeakTracker.getSnapshot.
 */
public final class CallerCount
{
    private final String caller;
    private final int count;

    CallerCount(final String caller, final int count)
    {
        this.caller = caller;
        this.count = count;
    }

    public String getCaller()
    {
        return caller;
    }

    public int getCount()
    {
        return count;
    }
}
