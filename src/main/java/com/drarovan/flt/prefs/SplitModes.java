/*
 * Enum setting type that lists the SegmentMode constants. The constructor is private, so INSTANCE
 * is the only instance.
 */
package com.drarovan.flt.prefs;

import unnamed.EnumSetting;

/** The choices of the split mode setting: the constants of {@link SegmentMode}, in their order. */
public final class SplitModes extends EnumSetting.EnumType {
    public static final SplitModes INSTANCE = new SplitModes();

    private SplitModes() {
        super(SegmentMode.class);
    }
}
