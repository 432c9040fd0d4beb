/*
 * Runs tasks on the test runner's dispatch thread and routes any exception from a task to a
 * settable handler, or to the error log when none is set. The blocking calls schedule through run
 * and hand results and exceptions back to the waiting caller through a CompletableFuture.
 */
package com.drarovan.base.test.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Consumer;
import java.util.function.Supplier;

import unnamed.Checks;
import unnamed.NamedEventQueue;

/**
 * An event queue processed on the test runner's event dispatch thread that allows to handle test events.
 */
final class TestRunnerEventQueue extends NamedEventQueue
{
	TestRunnerEventQueue()
	{
		super("Test runner events");
	}

	/**
	 * Specifies a handler for errors that occur on the test runner's event dispatch thread.
	 */
	void setErrorHandler(final Consumer<Throwable> errorHandler)
	{
		this.errorHandler = errorHandler;
	}

	@Override
	public void run(final Runnable task)
	{
		super.run(wrapWithErrorHandler(task));
	}

	@Override
	public void runAndWait(final Runnable task)
	{
		supplyAndWait(() -> {
			task.run();
			return null;
		});
	}

	@Override
	public <T> T supplyAndWait(final Supplier<T> f)
	{
		// The caller must be off the dispatch thread: the task is queued to that thread, so
		// waiting on it from there would block forever.
		assert Checks.verify(!isEventDispatchThread());
		final CompletableFuture<T> future = new CompletableFuture<>();
		run(() -> {
			// Catching everything here means the failure reaches the caller through join, not the
			// error handler.
			try {
				future.complete(f.get());
			}
			catch (final Throwable e) {
				future.completeExceptionally(e);
			}
		});
		try {
			return future.join();
		}
		catch (final CompletionException e) {
			// join wraps the task's failure in CompletionException; its cause is unwrapped so the
			// caller sees the original exception.
			throw toRuntimeException(e.getCause());
		}
	}

	static RuntimeException toRuntimeException(Throwable e)
	{
		// Runtime exceptions pass through unchanged, Errors are thrown rather than returned, and
		// checked exceptions are wrapped in a RuntimeException.
		if (e instanceof RuntimeException re) {
			return re;
		}
		if (e instanceof Error err) {
			throw err;
		}
		return new RuntimeException(e);
	}

	@Override
	public void runAsNextEvent(final Runnable task)
	{
		super.runAsNextEvent(wrapWithErrorHandler(task));
	}

	@Override
	public void runAtEndOfCurrentEvent(final Runnable task)
	{
		super.runAtEndOfCurrentEvent(wrapWithErrorHandler(task));
	}

	@Override
	public void runAtTheVeryEndOfCurrentEvent(final Runnable task)
	{
		super.runAtTheVeryEndOfCurrentEvent(wrapWithErrorHandler(task));
	}

	private Runnable wrapWithErrorHandler(final Runnable task)
	{
		// A null task stays null, so the superclass receives exactly what the caller passed.
		if (task == null) {
			return null;
		}
		return () -> {
			try {
				task.run();
			} catch (final Throwable e) {
				// The volatile field is read once so that a concurrent setErrorHandler cannot
				// change the handler between the null check and the call.
				final var handler = errorHandler;
				if (handler != null) {
					handler.accept(e);
				} else {
					Checks.log.error("Event on the test runner thread failed", e);
				}
			}
		};
	}

	private volatile Consumer<Throwable> errorHandler;
}
