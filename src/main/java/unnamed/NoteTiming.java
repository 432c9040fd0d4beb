package unnamed;

/**
 * The timing of a note a note gesture acts on.
 */
public interface NoteTiming extends Timing
{
}
