package com.drarovan.base.rekordbox.library;

import unnamed.IntegerValue;
import unnamed.IntegerValueHolder;

/**
 * One choice of a filter. The no-argument constructor makes the wildcard, whose item is null. Hit
 * counts start at 0.
 */
public class RekordboxSearchSession$Filter$Option {
    /* package */ RekordboxSearchSession$Filter$Option() {
        mItem = null;
    }

    /* package */ RekordboxSearchSession$Filter$Option(Object packageItem) {
        mItem = packageItem;
    }

    public Object getItem() {
        return mItem;
    }

    public int getHitCount() {
        return mHitCount.getIntegerValue();
    }

    public IntegerValue getHitCountValue() {
        return mHitCount;
    }

    /**
     * Only code in this package can change the hit count.
     */
    final void setHitCount(int hitCount) {
        mHitCount.setIntegerValue(hitCount);
    }

    private final Object mItem;
    private final IntegerValueHolder mHitCount = new IntegerValueHolder(0);
}
