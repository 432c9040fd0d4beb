/*
 * Stores a fixed label and returns it from toString, so anything printing the view gets the label.
 */
package unnamed;

/** A node's row in a tree widget, shown by the node's name. */
public class NodeView extends BaseObject
{
   private final String text;

   public NodeView(final String text)
   {
      this.text = text;
   }

   @Override
   public String toString()
   {
      return text;
   }
}
