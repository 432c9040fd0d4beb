/*
 * Four drop outcomes read by ordinal, so reordering or inserting constants changes which action
 * each reported number means.
 */
package com.drarovan.windowing_system;

/** What a drop did with the dragged data; the windowing system reports it by ordinal. */
public enum DropAction {
    NONE,
    COPY,
    MOVE,
    LINK
}
