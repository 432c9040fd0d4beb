/*
 * Holds a snapshot of the open projects as a JSON string plus two flags, all fixed at construction
 * and readable only within the package.
 */
package com.drarovan.flt.app.agent_debug;

/** The open projects as JSON, and whether any has unsaved changes or is recording. */
public final class ProjectState {
    private final String projectsJson;
    private final boolean unsavedChanges;
    private final boolean recording;

    public ProjectState(String projectsJson, boolean unsavedChanges, boolean recording) {
        this.projectsJson = projectsJson;
        this.unsavedChanges = unsavedChanges;
        this.recording = recording;
    }

    boolean hasUnsavedChanges() {
        return unsavedChanges;
    }

    boolean isRecording() {
        return recording;
    }

    /**
     * Returns the same string as projects(), so the two accessors never differ.
     */
    String describeProjects() {
        return projectsJson;
    }

    String projects() {
        return projectsJson;
    }
}
