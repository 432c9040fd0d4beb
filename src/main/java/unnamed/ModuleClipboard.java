/*
 * Holds one clipboard, DEFAULT, whose getPasteMode always answers COPY; PasteMode has no other
 * mode.
 */
package unnamed;

/** The clipboard of module grids: how what it holds is pasted into a grid. */
public enum ModuleClipboard {
    DEFAULT;

    /** How a paste puts the modules in: the default clipboard pastes copies. */
    public enum PasteMode {
        COPY
    }

    public PasteMode getPasteMode() {
        return PasteMode.COPY;
    }
}
