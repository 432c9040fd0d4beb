/*
 * Names the two kinds a packaged device can be: a chain device or a grid module.
 */
package com.drarovan.flt.packaging.core;

/** What a packaged device is: a device of a chain, or a module of a module grid. */
public enum DeviceKind {
    DEVICE,
    MODULE
}
