/*
 * A widget that reports through hasFocus whether it holds the focus.
 */
package unnamed;

/** A widget that tells itself whether it has the focus. */
public interface FocusAware {
    boolean hasFocus();
}
