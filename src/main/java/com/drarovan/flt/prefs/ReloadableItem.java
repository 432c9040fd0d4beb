/*
 * Item whose reload simply invalidates it through the inherited invalidate().
 */
package com.drarovan.flt.prefs;

import unnamed.Reloadable;

/**
 * flt project: com.drarovan.flt.prefs
 */
public class ReloadableItem extends ItemBase implements Reloadable {

    protected ReloadableItem() {
    }

    public void reload() {
        invalidate();
    }

}
