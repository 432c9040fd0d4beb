/*
 * Looks up user-interface text by key, returning the key unchanged.
 */
package unnamed;

/** The texts the user interface shows, by key. This build has no translation tables: a text is its key. */
public final class UiTexts {
    private UiTexts() {
    }

    public static String get(final String key) {
        // Example: get("transport.copy") returns "transport.copy".
        return key;
    }
}
