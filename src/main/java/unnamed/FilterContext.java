package unnamed;

/**
 * What a browser filter is applied in: the browser and its current search.
 */
public interface FilterContext
{
}
