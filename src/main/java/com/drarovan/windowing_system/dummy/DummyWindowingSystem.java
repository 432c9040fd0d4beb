/*
 * A singleton created eagerly when the class loads; the private constructor leaves getInstance as
 * the only way to get it, which is what WindowingSystem.forThisMachine uses.
 */
package com.drarovan.windowing_system.dummy;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import unnamed.CheckModule;

/** A windowing system without windows, for running headless. */
public final class DummyWindowingSystem extends WindowingSystem {
    private static final DummyWindowingSystem instance = new DummyWindowingSystem();

    public static DummyWindowingSystem getInstance() {
        return instance;
    }

    private DummyWindowingSystem() {
    }

    /** The enforced graphics API is the backend name the display reports as the application's choice. */
    @Override
    public Display createDisplay(String name, String enforceGraphicsApi, String enforceWindowingApi,
        Platform platform, CheckModule checker) {
        // name, enforceWindowingApi and checker are not used. A lambda stands in for
        // ApplicationContext, and each call builds a new display with its own event loop.
        return new DummyDisplay(() -> enforceGraphicsApi, platform);
    }
}
