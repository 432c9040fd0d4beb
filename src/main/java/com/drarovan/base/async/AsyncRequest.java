package com.drarovan.base.async;

/** A request that an asynchronous operation hands on (see unnamed.SubmitOperation). */
public interface AsyncRequest {
}
