/*
 * Immutable wrapper of the item a mode change targets; the item may be any object.
 */
package unnamed;

/** A change to the mode of the item a task found. */
public final class ModeChange
{
   private final Object item;

   public ModeChange(final Object item)
   {
      this.item = item;
   }

   public Object getItem()
   {
      return item;
   }
}
