package unnamed;

/**
 * The path a note gesture takes over a note.
 */
public interface NotePath extends Path2
{
}
