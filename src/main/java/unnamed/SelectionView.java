package unnamed;

/**
 * The selection a note gesture edits, as the gesture sees it.
 */
public interface SelectionView
{
}
