package unnamed;

/** The keys a dialog answers to. */
public enum KeyBindings {
    /** Escape: the dialog's default answer. */
    DEFAULT,
    /** Return. */
    OK,
    YES,
    NO
}
