/*
 * Stores the presenter and whether this is its default view, and passes the metric up to
 * ItemViewBase; it adds no behaviour of its own.
 */
package unnamed;

/** The view of a presenter's items: its default one, or one over a range of its own. */
public class ViewHolder extends ItemViewBase
{
    private final ActionDelegate presenter;
    private final boolean isDefault;

    public ViewHolder(final ActionDelegate presenter, final boolean isDefault, final MetricHandler metric)
    {
        super(metric);
        this.presenter = presenter;
        this.isDefault = isDefault;
    }
}
