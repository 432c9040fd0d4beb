/*
 * Describes an external process entry whose state is filled in by separate calls. Subclasses set
 * the names and the configuration. initialize then looks for an executable with the entry's name
 * in the processes folder and sets the path. The available flag and the engine id are set on their
 * own. canStart reflects only the available flag, and isStarted only whether an id is set.
 */
package com.drarovan.flt.prefs;

import java.io.File;
import java.util.List;

/**
 * An external process the engine can run for the program: the names it is shown and registered
 * under, how many tasks one process takes, its options, the executable it runs and, while it runs,
 * the id the engine gave it. The executables lie in the folder the setting (system property)
 * "drarovan.processes" names, "processes" in the working directory by default.
 */
public abstract class ProcessEntryBase {
    public static final String PROCESSES_SETTING = "drarovan.processes";

    private String displayName = "";
    private String name = "";
    private int maxTaskCount;
    /**
     * Starts empty and immutable. configure replaces it with an immutable copy, so later changes
     * to the caller's list never reach it.
     */
    private List<String> options = List.of();
    private boolean initialized;
    private boolean available;
    private String id = "";
    protected String path = "";
    protected File executable;

    protected void setNames(final String displayName, final String name) {
        this.displayName = displayName;
        this.name = name;
    }

    protected void configure(final int maxTaskCount, final List<String> options) {
        this.maxTaskCount = maxTaskCount;
        this.options = List.copyOf(options);
    }

    /** Finds the executable named after the entry; the path stays empty when there is none. */
    protected void initialize() {
        // The property is read on every call, so a changed setting affects the next initialize. A
        // relative folder is resolved against the working directory.
        final File file = new File(System.getProperty(PROCESSES_SETTING, "processes"), name);
        // canExecute is false for a missing file, so a missing executable leaves the path empty
        // and executable null.
        setPath(file.canExecute() ? file.getPath() : "");
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getName() {
        return name;
    }

    /** The arguments the process is registered with: its options. */
    public List<String> getArguments() {
        return options;
    }

    protected void setId(final String id) {
        this.id = id;
    }

    protected void setPath(final String file) {
        path = file;
        // Keeps path and executable in step: an empty path always means executable is null.
        executable = file.isEmpty() ? null : new File(file);
    }

    protected void setAvailable(final boolean available) {
        this.available = available;
    }

    /** Whether the process can be run: its executable is there. */
    public boolean canStart() {
        // Returns the flag last passed to setAvailable, which is false until then.
        return available;
    }

    /** The folder the executable lies in, or null without one. */
    public File getWorkingDirectory() {
        // getAbsoluteFile comes first, so a relative path such as "processes/x" still gives a
        // parent folder, resolved against the working directory.
        return executable == null ? null : executable.getAbsoluteFile().getParentFile();
    }

    /** Whether the engine gave a running process of this entry an id. */
    public boolean isStarted() {
        // The id starts empty, so an entry counts as started only after setId gives it a non-empty
        // id.
        return !id.isEmpty();
    }
}
