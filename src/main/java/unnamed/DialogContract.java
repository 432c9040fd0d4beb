/*
 * Two calls a dialog's users make: get its content panel and trigger its default action.
 */
package unnamed;

/** What a dialog offers its callers: the panel its content goes in, and its answer to the default key. */
public interface DialogContract {
    BaseObject getContentPanel();

    void handleDefaultAction();
}
