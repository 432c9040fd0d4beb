package unnamed;

/**
 * What the primary socket of a parameter accepts when it is set by its wider setter (see
 * AbstractParameter); only a Socket is valid there.
 */
public interface Linkable
{
}
