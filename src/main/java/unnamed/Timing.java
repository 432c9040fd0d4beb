package unnamed;

/**
 * The timing of the target of a note gesture: how long it lasts.
 */
public interface Timing
{
    double getDuration();
}
