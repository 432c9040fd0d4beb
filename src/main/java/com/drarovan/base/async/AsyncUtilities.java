/*
 * Walks a list asynchronously: each item's completion listener starts the next item, so items run
 * strictly one after another, whenever each consumer finishes.
 */
package com.drarovan.base.async;

import java.util.List;

/**
 * Helpers for running asynchronous steps in order.
 */
public final class AsyncUtilities
{
   private AsyncUtilities()
   {
   }

   /**
    * Hands the items to the consumer in order, each once the one before it is done, and then calls
    * {@link ItemConsumer#finish()}. An item that fails stops the walk: the rest are not handed over
    * and finish is not called.
    */
   public static void forEachAsync(final List<?> items, final ItemConsumer consumer)
   {
      next(items, 0, consumer);
   }

   private static void next(final List<?> items, final int index, final ItemConsumer consumer)
   {
      // An empty list reaches this at once, so finish runs without any accept.
      if (index == items.size()) {
         consumer.finish();
         return;
      }
      consumer.accept(items.get(index), index, new AsyncTaskCompletedListener()
      {
         @Override
         public void taskCompleted()
         {
            next(items, index + 1, consumer);
         }

         // Nothing here calls next, so a failed item ends the walk silently.
         @Override
         public void onError(final Exception e)
         {
         }
      });
   }
}
