/*
 * Wraps the single result of an asynchronous task, with null meaning nothing was found; isEmpty
 * tests for that null, and getItem and getValue return the same object.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.AsyncResult;

/** What an asynchronous task found: one item, or nothing. */
public final class ItemResult implements AsyncResult
{
   private final Object item;

   public ItemResult(final Object item)
   {
      this.item = item;
   }

   public boolean isEmpty()
   {
      return item == null;
   }

   public Object getItem()
   {
      return item;
   }

   @Override
   public Object getValue()
   {
      return item;
   }
}
