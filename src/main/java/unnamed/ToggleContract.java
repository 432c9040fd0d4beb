/*
 * Lets a browser toggle say whether it drops the border.
 */
package unnamed;

/** A toggle of the browser: it is drawn without a border. */
public interface ToggleContract {
    boolean hasBorderlessStyle();
}
