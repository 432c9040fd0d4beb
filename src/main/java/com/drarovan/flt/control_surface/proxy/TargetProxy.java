/*
 * The base for surface proxies that follow one model object at a time. setTarget, on the document
 * thread, disconnects the old target through the subclass hook and connects the new one. The
 * subclass hooks call connectObservers and disconnectObservers to link every registered observer.
 * An observer links to the target when its object class accepts the target, and otherwise to the
 * target's document. Registration itself is queued through exec.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.List;

import unnamed.ControlSurfaceEditorChecks;
import unnamed.Localizer;
import unnamed.TaskHandle;

/**
 * A surface object that stands for a model object, its target, which the program points it at and
 * away from on the document thread (the application's event thread). The observers a controller
 * script adds are connected to the target, or to the target's document, while it has one; the
 * script's calls reach the model through {@link #exec}.
 */
public abstract class TargetProxy extends ControlSurfaceObject {
    /**
     * Observers stay registered when the target changes; nothing here removes them.
     */
    private final List<TaskHandle> mObservers = new ArrayList<>();
    private Object mTarget;

    protected TargetProxy(ControlSurfaceObject parent) {
        super(parent);
    }

    public abstract Class getTargetType();

    protected abstract Document getDocumentFromTarget(Object target);

    protected abstract void connectToTarget(Object target);

    protected abstract void disconnectFromTarget(Object target);

    public Object getTarget() {
        return mTarget;
    }

    /** Points the proxy at target, or at nothing when it is null. */
    public void setTarget(Object target) {
        // Both checks run only when Java assertions are enabled.
        assert assertCondition(isDocumentThread());
        assert assertCondition(target == null || getTargetType().isInstance(target));

        // Setting the same target again is a no-op, so observers are not disconnected and
        // reconnected; setting null twice also returns here.
        if (target == mTarget) {
            return;
        }
        // The old target is disconnected while mTarget still holds it, before it is replaced.
        if (mTarget != null) {
            disconnectFromTarget(mTarget);
        }
        mTarget = target;
        if (target != null) {
            connectToTarget(target);
        }
    }

    /** Keeps the observer, and connects it at once when there is a target. */
    protected void addObserver(TaskHandle observer) {
        // The list changes only inside exec, which queues the task for the document thread where
        // setTarget also runs.
        exec(() -> {
            mObservers.add(observer);
            // mTarget is read when the task runs, not when addObserver is called, so a target set
            // in between is the one used.
            if (mTarget != null) {
                observer.connectTo(objectFor(observer, mTarget));
            }
        });
    }

    protected void connectObservers(Object target) {
        for (final TaskHandle observer : mObservers) {
            observer.connectTo(objectFor(observer, target));
        }
    }

    protected void disconnectObservers(Object target) {
        for (final TaskHandle observer : mObservers) {
            observer.disconnectFrom(objectFor(observer, target));
        }
    }

    /** The target itself, or its document for an observer of documents. */
    private Object objectFor(TaskHandle observer, Object target) {
        // An observer whose object class rejects the target gets the document instead; for
        // example, a document observer on a device proxy gets that device's document.
        return observer.getObjectClass().isInstance(target) ? target : getDocumentFromTarget(target);
    }

    /** Runs the task later on the document thread. */
    public void exec(Runnable task) {
        Localizer.getInstance().asyncExec(task);
    }

    public boolean isDocumentThread() {
        return Localizer.getInstance().isEventDispatchThread();
    }

    public boolean isControlSurfaceThread() {
        return getControlSurface().isControlSurfaceThread();
    }

    public boolean assertCondition(boolean condition) {
        return ControlSurfaceEditorChecks.checkMajor(condition);
    }
}
