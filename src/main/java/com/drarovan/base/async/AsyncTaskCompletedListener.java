/*
 * Callback for a task's end: taskCompleted on success, onError on failure. Both taskFailed forms
 * feed onError, and a message is first wrapped in a plain Exception.
 */
package com.drarovan.base.async;

/**
 * Told once when an asynchronous task has completed or has failed.
 */
public interface AsyncTaskCompletedListener
{
   void taskCompleted();

   void onError(Exception e);

   default void taskFailed(final String message)
   {
      onError(new Exception(message));
   }

   default void taskFailed(final Exception e)
   {
      onError(e);
   }
}
