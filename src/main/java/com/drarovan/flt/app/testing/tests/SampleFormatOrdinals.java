/*
 * A lookup table from SampleFormat ordinal to case number. FLOAT32 maps to 1, INT16 to 2 and INT24
 * to 3, and every other constant stays 0.
 */
package com.drarovan.flt.app.testing.tests;

import unnamed.SampleFormat;

class SampleFormatOrdinals {
    static final int[] $SwitchMap$unnamed$SampleFormat = new int[SampleFormat.values().length];

    static {
        // Each entry sits in its own try. A constant missing from SampleFormat at run time raises
        // NoSuchFieldError, which leaves only that slot at 0 while the rest are still filled.
        try {
            $SwitchMap$unnamed$SampleFormat[SampleFormat.FLOAT32.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SampleFormat[SampleFormat.INT16.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SampleFormat[SampleFormat.INT24.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
