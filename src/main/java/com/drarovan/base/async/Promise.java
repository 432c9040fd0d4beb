/*
 * Wraps a result callback so that only the first resolved value reaches onSuccess.
 */
package com.drarovan.base.async;

/** A result still to come: the first {@link #resolve} hands it to the callback, later ones are ignored. */
public final class Promise {
    private final ResultCallback callback;
    private boolean resolved;

    public Promise(final ResultCallback callback) {
        this.callback = callback;
    }

    public void resolve(final Object value) {
        if (resolved)
            return;
        // Set before the callback runs, so a resolve made from inside the callback is ignored.
        resolved = true;
        callback.onSuccess(value);
    }
}
