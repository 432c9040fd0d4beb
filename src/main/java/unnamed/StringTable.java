/*
 * Looks texts up through UiTexts and formats them by appending arguments.
 */
package unnamed;

/** The user-interface texts by id. This build has no translation tables: a text is its id (UiTexts). */
public class StringTable {
    public String getString(String id) {
        return UiTexts.get(id);
    }

    /** The text for the id with its arguments, e.g. "progress 42". */
    public String format(String id, Object... args) {
        StringBuilder text = new StringBuilder(getString(id));
        // Each argument is appended after one space; with no arguments the result is the bare
        // text.
        for (Object arg : args)
            text.append(' ').append(arg);
        return text.toString();
    }
}
