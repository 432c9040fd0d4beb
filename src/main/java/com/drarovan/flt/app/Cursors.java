/*
 * Defines the application's custom mouse cursors as shared constants, each built from a named
 * cursor image when the class loads.
 */
package com.drarovan.flt.app;

import com.drarovan.windowing_system.Cursor;
import com.drarovan.windowing_system.CursorImage;

/** The application's own mouse cursors. */
public final class Cursors {
    /** Stretching a selection by its start, its end held. */
    public static final Cursor STRETCH_START = new CursorImage("stretch_start");
    /** Stretching a selection by its end, its start held. */
    public static final Cursor STRETCH_END = new CursorImage("stretch_end");
    /** Dragging a value on a logarithmic scale, such as a frequency. */
    public static final Cursor LOG_DRAG = new CursorImage("log_drag");
    /** Dragging a level in decibels. */
    public static final Cursor DECIBEL_DRAG = new CursorImage("decibel_drag");
    /**
     * The equaliser cursors, one for each filter shape a band can have.
     */
    public static final Cursor HIGHPASS = new CursorImage("eq_highpass");
    public static final Cursor LOWPASS = new CursorImage("eq_lowpass");
    public static final Cursor LOW_SHELF = new CursorImage("eq_low_shelf");
    public static final Cursor HIGH_SHELF = new CursorImage("eq_high_shelf");
    public static final Cursor NOTCH = new CursorImage("eq_notch");
    public static final Cursor BAND = new CursorImage("eq_band");

    /**
     * Only the constants are used; the class is never instantiated.
     */
    private Cursors() {
    }
}
