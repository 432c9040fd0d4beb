/*
 * Forwards every change notification from an observed model to its owner's handleModelChanged,
 * without regard to which model changed.
 */
package unnamed;

import java.util.Objects;

class OwnerCallback extends ModelChangeListener
{
   OwnerCallback (final RangedParameter owner)
   {
      super ();
      Objects.requireNonNull (owner);
      this.owner = owner;
   }


   /**
    * @see ModelChangeListener#onChanged(ObservableModel)
    */
   @Override
   protected void onChanged (final ObservableModel targetModel)
   {
      this.owner.handleModelChanged ();
   }


   final RangedParameter owner;
}
