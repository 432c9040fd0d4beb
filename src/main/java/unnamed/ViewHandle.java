/*
 * Takes its metric from the item view it belongs to and keeps that view and the item reference
 * alongside it.
 */
package unnamed;

/** One item of a presenter's view, measured as the view is. */
public class ViewHandle extends ViewBase
{
    private final ItemViewBase view;
    private final ObjectRef item;

    public ViewHandle(final ItemViewBase view, final ObjectRef item)
    {
        super(view.getMetric());
        this.view = view;
        this.item = item;
    }
}
