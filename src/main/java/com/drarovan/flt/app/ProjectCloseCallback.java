/*
 * Reports to a consumer how closing a project ended: null on success, otherwise an error text.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Tells the agent-debug server that closing a project has ended: with null, or with what went
 * wrong.
 */
class ProjectCloseCallback implements AsyncTaskCompletedListener {
	final Consumer<String> received;

	ProjectCloseCallback(AgentDebugBridge bridge, Consumer<String> received) {
		// The bridge is only checked for null; it is not kept.
		Objects.requireNonNull(bridge);
		this.received = received;
	}

	@Override
	public void taskCompleted() {
		received.accept(null);
	}

	@Override
	public void onError(Exception e) {
		// Falls back to toString when the exception has no message, so a failure never reports
		// null.
		received.accept(e.getMessage() != null ? e.getMessage() : e.toString());
	}
}
