package unnamed;

/** How a button reacts to being held: the time before it acts, the time between repeats, and how often it repeats. */
public record Delay(long delayMilliseconds, long intervalMilliseconds, int count) {
}
