/*
 * Three horizontal placements of a widget within its given room.
 */
package com.drarovan.base.geom;

/** Where a widget sits in the room its owner gives it. */
public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
