/*
 * Wraps the widget found under a pointer position in an immutable holder that getWidget returns
 * unchanged.
 */
package unnamed;

/** What a pointer position hits: the widget there. */
public class HitResult {
    private final BaseObject widget;

    public HitResult(final BaseObject widget) {
        this.widget = widget;
    }

    public BaseObject getWidget() {
        return widget;
    }
}
