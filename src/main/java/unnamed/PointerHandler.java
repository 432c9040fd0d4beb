/*
 * An abstract base that keeps the widget it was made for and leaves onDrag to subclasses.
 */
package unnamed;

/** Takes the wheel turns and key steps over a widget while the pointer is on it. */
public abstract class PointerHandler {
    private final BaseObject widget;

    protected PointerHandler(final BaseObject widget) {
        this.widget = widget;
    }

    public BaseObject getWidget() {
        return widget;
    }

    public abstract void onDrag(DeltaEvent descriptor);

    /** The key the edits of this handler share, so that one gesture's edits merge. */
    protected Object getEditKey() {
        // The default key is the handler instance, so all edits made through one handler share a
        // key; a subclass can override it to merge edits across handlers.
        return this;
    }
}
