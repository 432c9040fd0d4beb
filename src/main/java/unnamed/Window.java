package unnamed;

/** A window a dialog is shown in. */
public interface Window {
}
