package unnamed;

/**
 * Something made of parts.
 */
public interface Composite
{
}
