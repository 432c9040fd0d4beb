/*
 * Entry for an external helper process that registers itself with the engine by name and arguments
 * and holds at most one running ExternalProcess. startProcess expects a startable entry, a
 * non-empty id and no running process. stopProcess and releaseProcess both destroy and drop the
 * process, but only stopProcess clears the id.
 */
package com.drarovan.flt.prefs;

import com.drarovan.flt.app.Application;

import unnamed.FloatMainApp;
import unnamed.EngineComponent;
import unnamed.EngineInterface;
import unnamed.ProcessDescriptor;
import unnamed.ProcessProvider;

public class ExternalProcessEntry extends ProcessEntryBase implements ProcessProvider, EngineComponent {

    /**
     * Names and configuration are applied before initialize(), and the entry is asserted
     * initialized before it is returned.
     */
    public static ExternalProcessEntry create(final ProcessDescriptor descriptor) {
        final ExternalProcessEntry instance = new ExternalProcessEntry();
        instance.initFrom(descriptor);
        instance.initialize();
        assert FloatMainApp.checkMajor3(instance.isInitialized());
        return instance;
    }

    protected final void initFrom(final ProcessDescriptor descriptor) {
        assert FloatMainApp.checkMajor3(descriptor != null);
        final String displayName = descriptor.getName();
        final int maxTaskCount = descriptor.getMaxTaskCount();
        assert FloatMainApp.checkMajor3(displayName != null);
        assert FloatMainApp.checkMajor3(!displayName.isEmpty());
        assert FloatMainApp.checkMajor3(maxTaskCount >= 0);
        // The descriptor's name is passed as both names to setNames.
        super.setNames(displayName, displayName);
        configure(maxTaskCount, descriptor.getOptions());
    }

    protected ExternalProcessEntry() {
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public void register(final EngineInterface engineInterface) {
        engineInterface.registerProcess(
            Application.get().getVersion(), Application.get().getBranch(),
            getName(), getArguments());
    }

    public void stopProcess() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        setId("");
    }

    public void startProcess(
        final boolean devDep,
        final String idString) {
        assert FloatMainApp.checkMajor3(canStart());
        assert FloatMainApp.checkMajor3(!idString.isEmpty());
        assert FloatMainApp.checkMajor3(process == null);
        assert FloatMainApp.checkMajor3(getWorkingDirectory() != null);
        // The id is set before starting. With assertions off and a process already present, the
        // guard keeps that process and only the id changes.
        setId(idString);
        if (process == null) {
            process = new ExternalProcess(executable, devDep, idString);
            process.start();
        }
        assert FloatMainApp.checkMajor3(isStarted());
    }

    @Override
    protected void setPath(final String file) {
        super.setPath(file);
        // Availability tracks the path: an empty path marks the entry unavailable.
        setAvailable(!path.isEmpty());
    }

    /** The operating-system id of the running process. */
    public long getProcessId() {
        // Only valid while a process is held. After stopProcess or releaseProcess the field is
        // null, and this call throws NullPointerException.
        return process.pid();
    }

    public void releaseProcess() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    private ExternalProcess process;

}
