/*
 * Single-method callback that receives the exception an operation failed with.
 */
package com.drarovan.base.async;

/**
 * Handles the exception an asynchronous operation failed with.
 */
public interface ErrorHandler
{
   void onError(Exception exception);
}
