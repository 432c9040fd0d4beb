package unnamed;

/**
 * The type ParameterHolder3 extends. Declares no members.
 */
public interface ParameterHolderBase
{
}
