package unnamed;

/**
 * Something others can hold a reference to.
 */
public interface Referable
{
}
