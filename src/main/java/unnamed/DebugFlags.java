/*
 * Works out the debug switch once, when the class loads, and caches it, so changing the system
 * property later has no effect.
 */
package unnamed;

/**
 * Switches on the debug checks of the model (change tracking, deleted-subtree lookups). On when
 * the system property "drarovan.debug" is "true", or when it is unset and assertions are enabled.
 */
public final class DebugFlags
{
    private static final boolean enabled = computeEnabled();

    private DebugFlags()
    {
    }

    private static boolean computeEnabled()
    {
        final String property = System.getProperty("drarovan.debug");
        if (property != null)
            return Boolean.parseBoolean(property);
        boolean assertions = false;
        // The assignment inside assert runs only with assertions enabled, so assertions turns true
        // only then.
        assert assertions = true;
        return assertions;
    }

    public static boolean isEnabled()
    {
        return enabled;
    }
}
