package unnamed;

/**
 * The timing of a clip a note gesture acts on.
 */
public interface ClipTiming extends Timing
{
}
