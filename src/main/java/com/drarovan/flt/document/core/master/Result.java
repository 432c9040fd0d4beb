package com.drarovan.flt.document.core.master;

/**
 * A track, as the time range of a selection is taken from it (a main, effect or master track).
 */
public interface Result {
}
