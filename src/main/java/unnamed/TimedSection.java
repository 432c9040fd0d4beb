/*
 * begin records System.nanoTime, and end logs the elapsed time under the timing category.
 */
package unnamed;

/** A stretch of work whose duration is logged when it ends. */
public final class TimedSection {
    private static final LogCategory log = new LogCategory("timing");
    private final String name;
    private final long start = System.nanoTime();

    private TimedSection(final String name) {
        this.name = name;
    }

    public static TimedSection begin(final String name) {
        return new TimedSection(name);
    }

    public void end() {
        // Integer division truncates, so 1999999 ns logs 1 ms; each call measures again from
        // begin.
        log.info(name + " took " + (System.nanoTime() - start) / 1_000_000 + " ms");
    }
}
