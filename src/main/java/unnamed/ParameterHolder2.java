/*
 * Marker interface that adds no members to ParameterHolder.
 */
package unnamed;

public interface ParameterHolder2
   extends ParameterHolder
{
}
