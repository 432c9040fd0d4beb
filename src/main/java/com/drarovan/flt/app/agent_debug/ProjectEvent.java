/*
 * Holds the result of opening a project as three values fixed by the constructor. Callers read the
 * name, whether the project was already open, and the error text, which is null on success.
 */
package com.drarovan.flt.app.agent_debug;

/** How opening a project ended: its name, whether it was open already, or why it failed. */
public final class ProjectEvent {
    private final String projectName;
    private final boolean alreadyOpen;
    private final String error;

    public ProjectEvent(String projectName, boolean alreadyOpen, String error) {
        this.projectName = projectName;
        this.alreadyOpen = alreadyOpen;
        this.error = error;
    }

    public String getProjectName() {
        return projectName;
    }

    public boolean wasAlreadyOpen() {
        return alreadyOpen;
    }

    /** Why the project could not be opened, or null when it was. */
    public String getError() {
        return error;
    }
}
