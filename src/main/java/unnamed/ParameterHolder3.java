/*
 * Declares no members; it only extends ParameterHolderBase.
 */
package unnamed;

public interface ParameterHolder3 extends ParameterHolderBase
{
}
