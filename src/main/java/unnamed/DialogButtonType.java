/*
 * Button kinds; their ordinals are the ids passed to press handlers.
 */
package unnamed;

public enum DialogButtonType {
    OK,
    CANCEL,
    YES,
    NO,
    APPLY,
    HIDE,
    CLOSE,
    CONTINUE
}
