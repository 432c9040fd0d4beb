/*
 * One check, asked with the dialog and the button's id.
 */
package unnamed;

/** Decides whether a dialog may close through the button with the given id. */
public interface CloseGuard {
    boolean shouldAllowDialogClose(AbstractDialog dialog, int buttonId);
}
