/*
 * Base holding a validity flag that starts true and becomes false only through invalidate. Nothing
 * here sets it back to true.
 */
package com.drarovan.flt.prefs;

/**
 * An item of the preferences whose state is read when needed; an invalidated item is read again
 * on next use.
 */
public abstract class ItemBase {
    private boolean valid = true;

    protected void invalidate() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }
}
