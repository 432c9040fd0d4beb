/*
 * Marker interface adding no members beyond those of ParameterHolder.
 */
package unnamed;

public interface ParameterHolder4 extends ParameterHolder
{
}
