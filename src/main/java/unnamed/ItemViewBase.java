package unnamed;

/** A view of a presenter's items, which its handles (ViewHandle) each show one of. */
public abstract class ItemViewBase extends ViewBase
{
    protected ItemViewBase(final MetricHandler metric)
    {
        super(metric);
    }
}
