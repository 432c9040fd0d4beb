/*
 * One shared instance, made when the class loads, stands for the defaults; the private constructor
 * keeps it the only one.
 */
package unnamed;

/** The options a selection session starts with: the program's defaults. */
public final class SelectionDefaults {
    private static final SelectionDefaults DEFAULTS = new SelectionDefaults();

    private SelectionDefaults() {
    }

    public static SelectionDefaults defaults() {
        return DEFAULTS;
    }
}
