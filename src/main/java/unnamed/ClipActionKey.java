/*
 * Holds constant action definitions only; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

/**
 * The clip entries of a channel presenter's menu. A label is its text key.
 */
public final class ClipActionKey
{
    public static final ActionDefinition SHOW_IN_CONTEXT = new ActionDefinition("clip.show_in_context", "clip.show_in_context", null, null, false);

    private ClipActionKey()
    {
    }
}
