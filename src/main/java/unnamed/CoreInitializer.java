/*
 * Holds one module registry for the life of the class, and initialize installs the float core
 * enums into it.
 */
package unnamed;

import com.drarovan.flt.document.core.master.FloatCoreEnums;

/** Sets up the document core: installs its model modules in the core's module registry. */
public final class CoreInitializer {
    private static final ModuleRegistry REGISTRY = new ModuleRegistry();

    private CoreInitializer() {
    }

    /** Repeated calls change nothing: a module is installed in the registry at most once. */
    public static void initialize() {
        FloatCoreEnums.install(REGISTRY);
    }
}
