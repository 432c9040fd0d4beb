package unnamed;

/**
 * What the target property of a parameter accepts when it is set by its wider setter (see
 * AbstractParameter11); only a Target is valid there.
 */
public interface TargetValue
{
}
