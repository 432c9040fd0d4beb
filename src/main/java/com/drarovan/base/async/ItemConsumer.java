/*
 * Per-item callback of the asynchronous walk; the next item arrives only after done hears that
 * this one has completed.
 */
package com.drarovan.base.async;

/**
 * Handles the items of {@link AsyncUtilities#forEachAsync} one at a time: each item is handed
 * over with its index and a listener that the consumer tells when it is done with it.
 */
public interface ItemConsumer
{
   void accept(Object item, int index, AsyncTaskCompletedListener done);

   /** Called once, after the last item is done. */
   void finish();
}
