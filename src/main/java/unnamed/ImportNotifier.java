/*
 * Looks up the text stored under the key with "browser." put in front, and logs that text at error
 * level.
 */
package unnamed;

/** Tells the user that an import failed: the log says it, by the message's key. */
public final class ImportNotifier {
    private ImportNotifier() {
    }

    public static void showError(final BaseObject owner, final String key) {
        GuiWidgetsChecks.category.error(AppServices.getString("browser." + key));
    }
}
