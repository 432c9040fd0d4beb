/*
 * Reports to a consumer how opening a project ended, as a ProjectEvent. The list of projects that
 * were open beforehand decides whether the result counts as already open.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.app.agent_debug.ProjectEvent;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import unnamed.OpenProject;

/**
 * Tells the agent-debug server how opening a project ended: the project's name and whether it was
 * among the projects open before, or why it could not be opened.
 */
class ProjectOpenCallback implements ResultCallback {
	final Consumer<ProjectEvent> received;
	final List<OpenProject> openBefore;

	ProjectOpenCallback(AgentDebugBridge bridge, Consumer<ProjectEvent> received, List<OpenProject> openBefore) {
		Objects.requireNonNull(bridge);
		this.received = received;
		this.openBefore = openBefore;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be an OpenProject, or the cast throws ClassCastException.
		OpenProject project = (OpenProject) result;
		// contains uses OpenProject's equals against the list captured before the open began.
		received.accept(new ProjectEvent(project.document().name(), openBefore.contains(project), null));
	}

	@Override
	public void onFailure(Exception exception) {
		// A failure gives no name and false, and its text may be null when the exception carries
		// no message.
		received.accept(new ProjectEvent(null, false, exception.getMessage()));
	}
}
