/*
 * Marker interface that adds no members to Target.
 */
package unnamed;

public interface ExpressionTarget
   extends Target
{
}
