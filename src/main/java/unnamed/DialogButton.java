package unnamed;

/** A button of a dialog: pressing it runs its action. */
public class DialogButton extends BaseObject {
    private final String label;
    private final Runnable action;

    protected DialogButton(final String label, final Runnable action) {
        this.label = label;
        this.action = action;
    }

    public static DialogButton create(final String label, final Runnable action) {
        return new DialogButton(label, action);
    }

    public void press() {
        action.run();
    }
}
