/*
 * Holds observers in a copy-on-write list, so each fire iterates over a snapshot, and observers
 * added or removed during a callback take effect from the next fire.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of a list value, and the firing of its changes to them.
 */
public final class ListObservers {
   public void addObserver( ListValue list, ListObserver observer ) {
      // The duplicate check runs only when assertions are enabled; without them, an observer added
      // twice is called twice per fire.
      assert Checks.checkMajor3(!observers.contains(observer));
      observers.add(observer);
   }

   public void removeObserver( ListValue list, ListObserver observer ) {
      observers.remove(observer);
   }

   public void fireAdded( ListValue list, int start, int count ) {
      for (ListObserver observer : observers) {
         observer.itemsAdded(list, start, count);
      }
   }

   public void fireRemoved( ListValue list, int start, int count ) {
      for (ListObserver observer : observers) {
         observer.itemsRemoved(list, start, count);
      }
   }

   public void fireChanged( ListValue list, int start, int count ) {
      for (ListObserver observer : observers) {
         observer.itemsChanged(list, start, count);
      }
   }

   private final CopyOnWriteArrayList<ListObserver> observers = new CopyOnWriteArrayList<>();
}
