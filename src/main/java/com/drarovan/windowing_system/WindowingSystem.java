/*
 * An abstract factory for displays, with a static chooser that picks an implementation from
 * os.name, falling back to the dummy one.
 */
package com.drarovan.windowing_system;

import com.drarovan.windowing_system.dummy.DummyWindowingSystem;

import unnamed.CheckModule;

/** Makes displays. The Win32 one is chosen on Windows; anywhere else, or when that is not built, the dummy one. */
public abstract class WindowingSystem {

    public abstract Display createDisplay(String name, String enforceGraphicsApi, String enforceWindowingApi,
        Platform platform, CheckModule checker);

    /** The windowing system of this machine. */
    public static WindowingSystem forThisMachine() {
        if (System.getProperty("os.name", "").startsWith("Windows")) {
            try {
                // Loaded by name through reflection, so this code compiles without the Win32 class
                // present; that class must have a public static getInstance method with no
                // arguments.
                return (WindowingSystem) Class.forName("com.drarovan.win32_windowing_system.Win32WindowingSystem")
                    .getMethod("getInstance").invoke(null);
            } catch (ReflectiveOperationException | LinkageError e) {
                // A missing class, a missing method, or an exception from its static initializer
                // or from getInstance lands here; the warning names the error, and the dummy
                // instance is returned below.
                unnamed.DummyWindowingSystemModule.moduleInfo.warn("The Win32 windowing system is not available: " + e);
            }
        }
        return DummyWindowingSystem.getInstance();
    }
}
