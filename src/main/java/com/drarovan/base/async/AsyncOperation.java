/*
 * Lets listeners register on an operation and calls each of them once, in the order added, when
 * complete first gets a non-null result. From then on isDone is true, so a listener added after
 * that is never called.
 */
package com.drarovan.base.async;

import java.util.ArrayList;
import java.util.List;

/**
 * An asynchronous operation whose result listeners are told once it ends: each in the order it
 * was added, with the result and the operation.
 */
public abstract class AsyncOperation
{
   /** Told the result of an operation. */
   public interface ResultListener
   {
      void onChange(com.drarovan.flt.document.core.master.ItemResult result, AsyncOperation operation);
   }

   private final List<ResultListener> listeners = new ArrayList<>();
   private com.drarovan.flt.document.core.master.ItemResult result;

   public void addResultListener(final ResultListener listener)
   {
      listeners.add(listener);
   }

   /** Ends the operation with result: the first call tells the listeners, later ones are ignored. */
   public void complete(final com.drarovan.flt.document.core.master.ItemResult result)
   {
      // Null is the not-done marker: completing with null still calls the listeners but leaves
      // isDone false.
      if (this.result != null)
         return;
      this.result = result;
      // Looping over a copy lets a listener add listeners without a
      // ConcurrentModificationException; those added during the loop are not called this time.
      for (final ResultListener listener : List.copyOf(listeners))
         listener.onChange(result, this);
   }

   public boolean isDone()
   {
      return result != null;
   }
}
