package com.drarovan.base.async;

/** What an asynchronous task is handed when it ends; an AsyncResult is one with a value. */
public interface AsyncResultBase
{
}
