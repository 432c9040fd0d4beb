/*
 * Gives each track lane its name, as the arranger and the mixer show it.
 */
package com.drarovan.flt.document.core.master;

/** A track as the lanes of the arranger and the mixer show it: one lane (or row) each. */
public interface TrackModel {
    String getName();
}
