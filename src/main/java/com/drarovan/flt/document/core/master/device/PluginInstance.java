/*
 * Tracks one plug-in load through PluginHost. load sets the state to LOADING; the host callback
 * sets LOADED or FAILED, appends the reported items and, on success, refreshes the bus count and
 * fires a value change. Load listeners wait under a lock on loadListeners. Once the callback
 * stores loadOutcome, the waiting listeners are told, and later ones are told at once. A new load
 * clears the stored outcome, so listeners added during it wait again.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.ramona.core.ModelRef;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.BaseDescriptor;
import unnamed.ListenerList;
import unnamed.PluginHost;
import unnamed.PluginLoadState;
import unnamed.ValueListener;

/**
 * A plug-in loaded in the plug-in host: its load state, told to load listeners once it settles,
 * and the items (parameters) and the number of buses the host reports for it. Bus-count listeners
 * hear the count change as a {@link unnamed.ValueChange}.
 */
public class PluginInstance extends ModelRef {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("PluginInstance", 12);

    private final File pluginFile;
    /**
     * The state stays QUEUED_FOR_LOADING until load runs.
     */
    private PluginLoadState loadState = PluginLoadState.QUEUED_FOR_LOADING;
    private final Contents contents = new Contents();
    private final List<AsyncTaskCompletedListener> loadListeners = new ArrayList<>();
    /**
     * null means no answer yet; otherwise it applies the last answer's result to a listener.
     */
    private Consumer<AsyncTaskCompletedListener> loadOutcome;
    private int busCount;
    private final ListenerList busCountListeners = new ListenerList();

    PluginInstance(File pluginFile) {
        this.pluginFile = pluginFile;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public PluginLoadState getLoadState() {
        return loadState;
    }

    public Contents getContents() {
        return contents;
    }

    public int getBusCount() {
        return busCount;
    }

    public void addBusCountListener(ValueListener listener) {
        busCountListeners.addListener(listener);
    }

    public void removeBusCountListener(ValueListener listener) {
        busCountListeners.removeListener(listener);
    }

    /** Tells listener once the plug-in has loaded, or of the error when it could not be loaded. */
    public void addLoadListener(AsyncTaskCompletedListener listener) {
        final Consumer<AsyncTaskCompletedListener> outcome;
        // The check and the add share the lock with the callback's store and drain, so each
        // listener is either drained or sees the outcome.
        synchronized (loadListeners) {
            outcome = loadOutcome;
            if (outcome == null)
                loadListeners.add(listener);
        }
        // The listener is told outside the lock, on the calling thread.
        if (outcome != null)
            outcome.accept(listener);
    }

    /** Has the host load the plug-in; the state and the contents follow its answer. */
    void load() {
        synchronized (loadListeners) {
            // Clearing the outcome makes listeners added during this load wait for its answer.
            loadOutcome = null;
        }
        loadState = PluginLoadState.LOADING;
        PluginHost.load(pluginFile, (items, error) -> {
            loadState = error == null ? PluginLoadState.LOADED : PluginLoadState.FAILED;
            // Items are appended to those already held; the list is not cleared first.
            if (items != null)
                contents.items.addAll(items);
            if (error == null) {
                // With an old count of 0 and 2 reported by the host, listeners hear the change
                // from 0 to 2. On failure the count stays as it was.
                final int oldCount = busCount;
                busCount = PluginHost.busCount(pluginFile);
                busCountListeners.fireValueChanged(this, busCount, oldCount);
            }
            // The same outcome serves the listeners drained now and every later addLoadListener.
            final Consumer<AsyncTaskCompletedListener> outcome = listener -> {
                if (error == null)
                    listener.taskCompleted();
                else
                    listener.onError(error);
            };
            final List<AsyncTaskCompletedListener> toTell;
            // The outcome is stored and the waiting listeners are copied and cleared in one locked
            // step; they are then told outside the lock.
            synchronized (loadListeners) {
                loadOutcome = outcome;
                toTell = List.copyOf(loadListeners);
                loadListeners.clear();
            }
            for (AsyncTaskCompletedListener listener : toTell)
                outcome.accept(listener);
        });
    }

    /** What the plug-in holds: its items, as the host reports them. */
    public static final class Contents {
        private final List<String> items = new ArrayList<>();

        public List<String> getItems() {
            // Each call returns a copy of the items.
            return List.copyOf(items);
        }
    }
}
