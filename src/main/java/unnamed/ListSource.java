package unnamed;

/**
 * A list whose changes a ListListener hears; the listener is told which list changed.
 */
public interface ListSource
{
}
