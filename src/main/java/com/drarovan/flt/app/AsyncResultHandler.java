/*
 * Adapts a ResultCallback to a plain Consumer: on success it unwraps the AsyncResult and passes
 * its value on, and on failure it calls the optional ErrorHandler.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.AsyncResult;
import com.drarovan.base.async.ErrorHandler;
import com.drarovan.base.async.ResultCallback;

import java.util.Objects;
import java.util.function.Consumer;

class AsyncResultHandler implements ResultCallback {
	final ErrorHandler errorHandler;
	final Consumer resultConsumer;

	AsyncResultHandler(StudioApp context, ErrorHandler errorHandler, Consumer resultConsumer) {
		this.errorHandler = errorHandler;
		this.resultConsumer = resultConsumer;

		// context is only checked for null; it is not stored.
		Objects.requireNonNull(context);
	}

	@Override
	public void onFailure(Exception exception) {
		// With no error handler, a failure is dropped.
		if (errorHandler != null)
			errorHandler.onError(exception);
	}

	public void deliverResult(AsyncResult result) {
		resultConsumer.accept(result.getValue());
	}

	@Override
	public void onSuccess(Object result) {
		deliverResult((AsyncResult) result);
	}
}
