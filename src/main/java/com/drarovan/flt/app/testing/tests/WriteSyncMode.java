/*
 * Lists four write sync settings, NONE, ON_OPEN, ON_WRITE and ON_CLOSE, with no behaviour of its
 * own.
 */
package com.drarovan.flt.app.testing.tests;

enum WriteSyncMode {
    NONE,
    ON_OPEN,
    ON_WRITE,
    ON_CLOSE
}
