/*
 * Lets a browser panel report which PanelType it is.
 */
package unnamed;

/** A panel of the browser: its kind. */
public interface BrowserPanel {
    PanelType getPanelType();
}
