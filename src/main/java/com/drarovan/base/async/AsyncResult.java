package com.drarovan.base.async;

/**
 * The value an asynchronous task produced.
 */
public interface AsyncResult
{
   Object getValue();
}
