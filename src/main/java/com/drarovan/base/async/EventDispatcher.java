package com.drarovan.base.async;

/** A thread that runs posted tasks one after another, such as a display's event thread. */
public interface EventDispatcher {

	/** Whether the calling thread is this dispatcher's thread. */
	boolean isEventDispatchThread();

	/** Runs the task on this dispatcher's thread, later. */
	void asyncExec(Runnable task);
}
