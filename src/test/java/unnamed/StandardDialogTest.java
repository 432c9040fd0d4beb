/*
 * Checks StandardDialog's buttons: the order of the button row, escape answering cancel, and a
 * disabled button that leaves the dialog open. It also checks a close guard that refuses one
 * button while a key still answers OK. Each answer is the ordinal of its DialogButtonType.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class StandardDialogTest {
    @Test
    void buttonsAnswerWithTheirTypeUnlessDisabledOrGuarded() {
        StandardDialog dialog = StandardDialog.create();
        assertEquals(List.of(dialog.okButton, dialog.yesButton, dialog.noButton, dialog.applyButton, dialog.hideButton,
                dialog.continueButton, dialog.closeButton, dialog.cancelButton), dialog.okButton.getOwner().children());

        // Escape gives the default answer: cancel, while it is enabled.
        dialog.handleKey(KeyBindings.DEFAULT);
        assertEquals(DialogButtonType.CANCEL.ordinal(), dialog.getResult());

        // After init, yes is not yet enabled, so pressing it leaves the dialog open.
        dialog.init();
        dialog.yesButton.press();
        assertFalse(dialog.isClosed());
        dialog.setYesEnabled(true);
        dialog.yesButton.press();
        assertEquals(DialogButtonType.YES.ordinal(), dialog.getResult());

        dialog.init();
        dialog.setNoEnabled(true);
        dialog.setCloseGuard((closing, buttonId) -> buttonId != DialogButtonType.NO.ordinal());
        dialog.bindButtons();
        dialog.noButton.press();
        // The guard refuses closing for the no button's id, so the dialog stays open even though
        // no is enabled.
        assertFalse(dialog.isClosed());
        dialog.handleKey(KeyBindings.OK);
        assertEquals(DialogButtonType.OK.ordinal(), dialog.getResult());
    }
}
