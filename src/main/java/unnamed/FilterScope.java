package unnamed;

/**
 * Where a browser filter looks: the locations whose items it is matched against.
 */
public interface FilterScope
{
}
