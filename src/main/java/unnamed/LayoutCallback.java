/*
 * The interface has a single abstract method, so a lambda or method reference can serve as the
 * callback.
 */
package unnamed;

/** Places a widget of a custom layout panel. */
public interface LayoutCallback {
    void layout(BaseObject node);
}
