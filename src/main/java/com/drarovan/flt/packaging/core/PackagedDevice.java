/*
 * Interface for a shipped device that gives its UUID and its kind.
 */
package com.drarovan.flt.packaging.core;

import java.util.UUID;

/** A device the program ships: its id and its kind. */
public interface PackagedDevice {
    UUID getId();

    DeviceKind getKind();
}
