package unnamed;

/**
 * The area a selection gesture selects.
 */
public interface Selection
{
}
