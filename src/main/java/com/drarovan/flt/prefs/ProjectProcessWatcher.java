/*
 * Blocking notification, one per closing project, that waits for the project's tracked processes.
 * Watchers are keyed by document id in a static map and used only from the event thread. When the
 * timer fires the notification is shown, and its stop_waiting action force-kills live processes
 * or, if none remain, continues quitting. Actions given to whenIdle run only once no watcher
 * remains.
 */
package com.drarovan.flt.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.function.Consumer;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.ProcessTracker;

import unnamed.FloatMainApp;
import unnamed.LocalizationVisitor;
import unnamed.EventThread;
import unnamed.Notification;
import unnamed.Severity;

public class ProjectProcessWatcher extends Notification implements ShutdownBlocker {

    private static final Map<Integer, ProjectProcessWatcher> instances = new HashMap<>();
    private static final List<Runnable> pendingActions = new ArrayList<>();

    public static void startWatching(final Document document, final int docId) {
        assert FloatMainApp.ensure(EventThread.isCurrent());
        assert FloatMainApp.ensure(document != null);

        // A document already being watched keeps its first watcher and handle list.
        if (instances.containsKey(docId)) {
            return;
        }

        final List<ProcessHandle> handles = new ArrayList<>();
        for (final Integer pid : ProcessTracker.INSTANCE.getProcessIds(document)) {
            // ProcessHandle.of gives an empty Optional when no process has that pid, so such ids
            // are dropped.
            ProcessHandle.of(pid.intValue()).ifPresent(handles::add);
        }

        final ProjectProcessWatcher watcher = new ProjectProcessWatcher(
            document.name(), handles);
        instances.put(docId, watcher);

        // When the app is already quitting, the 5000 ms timer is armed at once; otherwise startAll
        // arms it later.
        if (Application.get().isQuitting()) {
            watcher.scheduleTimeout();
        }
    }

    public static void stopWatching(final int docId) {
        assert FloatMainApp.ensure(EventThread.isCurrent());

        final ProjectProcessWatcher watcher = instances.remove(docId);
        if (watcher != null) {
            watcher.cancelAndStop();
        }

        // Removing the last watcher releases the actions queued by whenIdle.
        runPendingIfIdle();
    }

    public static void startAll() {
        assert FloatMainApp.ensure(EventThread.isCurrent());
        instances.values().forEach(ProjectProcessWatcher::scheduleTimeout);
    }

    /**
     * Cancels timers and dismisses notifications but keeps the entries, so queued idle actions
     * keep waiting. clearAll below also empties the map and runs them.
     */
    public static void cancelAll() {
        assert FloatMainApp.ensure(EventThread.isCurrent());
        instances.values().forEach(ProjectProcessWatcher::cancelAndStop);
    }

    public static void clearAll() {
        assert FloatMainApp.ensure(EventThread.isCurrent());
        instances.values().forEach(ProjectProcessWatcher::cancelAndStop);
        instances.clear();
        runPendingIfIdle();
    }

    public static void whenIdle(final Runnable action) {
        assert FloatMainApp.ensure(EventThread.isCurrent());
        pendingActions.add(action);
        runPendingIfIdle();
    }

    private static void runPendingIfIdle() {
        if (!instances.isEmpty()) {
            return;
        }

        // The queue is copied and cleared before running, so an action that calls whenIdle starts
        // a new queue instead of changing the list being iterated.
        final List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        actions.forEach(Runnable::run);
    }

    private static final int SHUTDOWN_TIMEOUT_MS = 5000;

    private final String projectName;
    private final List<ProcessHandle> processes;
    private TimerTask shutdownTimer;

    private ProjectProcessWatcher(
        final String projectName, final List<ProcessHandle> processes) {
        this.projectName = projectName;
        this.processes = processes;
        addAction("stop_waiting", this::killRemaining);
    }

    @Override
    public Severity getSeverity() {
        return Severity.INFORMATION;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }

    @Override
    protected void describeTitle(final LocalizationVisitor builder) {
        builder.visitLocalizationKey(FloatMainApp.LOCALIZATION_SCOPE, "closing_project");
    }

    @Override
    protected void describeDetails(final Consumer builder) {
        super.describeDetails(builder);
        builder.accept(projectName);
    }

    private void scheduleTimeout() {
        // Returns early while a timer is pending or the notification is showing, so repeated
        // startAll calls arm at most one timer.
        if (shutdownTimer != null || isVisible()) {
            return;
        }
        shutdownTimer = Application.get().schedule(
            this::onTimeout, SHUTDOWN_TIMEOUT_MS);
    }

    private void onTimeout() {
        // The field is cleared before showing, so a later cancelAndStop does not cancel a task
        // that has already run.
        shutdownTimer = null;
        show();
    }

    private void cancelAndStop() {
        if (shutdownTimer != null) {
            shutdownTimer.cancel();
            shutdownTimer = null;
        }
        dismiss();
    }

    private void killRemaining() {
        final List<ProcessHandle> alive = processes.stream()
            .filter(ProcessHandle::isAlive).toList();
        // With every process gone, quitting continues. Otherwise the live ones are force-killed
        // and quitting is not resumed in this call; a later press that finds none alive continues
        // it.
        if (alive.isEmpty()) {
            Application.get().continueQuit();
        } else {
            alive.forEach(ProcessHandle::destroyForcibly);
        }
    }

}
