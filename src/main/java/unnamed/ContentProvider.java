/*
 * Provider type whose one added operation creates a ClipSlot node.
 */
package unnamed;

public interface ContentProvider extends BaseProvider
{
  ClipSlot createNode();
}
