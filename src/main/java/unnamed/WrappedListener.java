/*
 * Forwards list-observer add and remove events to a CurveViewContainer, casting each item to
 * CurveView. The index is ignored, and a null container is rejected at construction with
 * NullPointerException.
 */
package unnamed;

import java.util.Objects;

class WrappedListener extends ListObserver {
   WrappedListener( CurveViewContainer container ) {
      Objects.requireNonNull(container);
      this.delegate = container;
   }

   protected void insertItem( CurveView view, int index ) {
      this.delegate.addCurveView(view);
   }

   protected void removeItem( CurveView view, int index ) {
      this.delegate.removeCurveView(view);
   }

   @Override
   protected void onItemRemoved( Object item, int index ) {
      // An item that is not a CurveView throws ClassCastException here.
      this.removeItem((CurveView)item, index);
   }

   @Override
   protected void onItemAdded( Object item, int index ) {
      this.insertItem((CurveView)item, index);
   }

   final CurveViewContainer delegate;
}
