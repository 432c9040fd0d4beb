/*
 * Looks texts up by key through AppServices.translate; it has no instances.
 */
package unnamed;

/** The texts the user sees, in the user's language. */
public final class Messages
{
    private Messages()
    {
    }

    /** The text for the key. */
    public static String get(final String key)
    {
        return AppServices.translate(key);
    }
}
