package unnamed;

/**
 * The type ValueInterface extends. Declares no members.
 */
public interface BaseValueInterface
{
}
