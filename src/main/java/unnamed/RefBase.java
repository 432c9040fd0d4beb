package unnamed;

/**
 * What the ref property of a parameter accepts when it is set by its wider setter (see
 * AbstractParameter7); only a RefValue is valid there.
 */
public interface RefBase
{
}
