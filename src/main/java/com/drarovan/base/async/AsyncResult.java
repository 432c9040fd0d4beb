/*
 * Adds the produced value, as a plain Object, to a task's end notice.
 */
package com.drarovan.base.async;

/**
 * The value an asynchronous task produced.
 */
public interface AsyncResult extends AsyncResultBase
{
   Object getValue();
}
