/*
 * Timeout exception whose message names the wait: 5 and TimeUnit.SECONDS give "Timed out after 5
 * seconds", the unit's enum name in lower case.
 */
package com.drarovan.base.async;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Thrown when a wait for an asynchronous task ends before the task did.
 */
public class AsyncTimeoutException extends TimeoutException
{
   public AsyncTimeoutException(final long time, final TimeUnit unit)
   {
      super("Timed out after " + time + " " + unit.toString().toLowerCase());
   }
}
