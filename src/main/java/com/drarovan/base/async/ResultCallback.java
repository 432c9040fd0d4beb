/*
 * Two-way end notice: onSuccess with the result, or onFailure with the exception.
 */
package com.drarovan.base.async;

/**
 * Told once how an asynchronous operation ended: with its result, or with the exception that
 * stopped it.
 */
public interface ResultCallback
{
   void onSuccess(Object result);

   void onFailure(Exception exception);
}
