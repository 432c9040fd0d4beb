/*
 * Implementations copy settings from source into this control.
 */
package unnamed;

/** A control whose settings can be taken over from another control of its kind. */
public interface CopyableControl {
    void copyFrom(CopyableControl source);
}
