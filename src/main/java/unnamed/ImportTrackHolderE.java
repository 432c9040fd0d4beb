/*
 * Wraps one widget as a container's content and lets the minimum size it reports be set for each
 * axis. wrap or create builds a holder, sets its content and sets its two fill flags. setMinWidth
 * and setMinHeight store extents, and getMinSize reports them in pixels. An axis left unset falls
 * back to Container's own minimum.
 */
package unnamed;

/**
 * A panel holding one widget, its content, kept at least as large as its minimum width and height;
 * the flags it is made with say whether the content fills its width and height. Generated panels
 * extend it.
 */
public class ImportTrackHolderE extends Container {
    private Extent minWidth;
    private Extent minHeight;

    protected ImportTrackHolderE() {
    }

    /** Wraps the widget; the flags say whether it fills the panel's width and height. */
    public static ImportTrackHolderE wrap(final BaseObject widget, final boolean fillWidth, final boolean fillHeight) {
        final ImportTrackHolderE holder = new ImportTrackHolderE();
        holder.setContent(widget);
        holder.setFillWidth(fillWidth);
        holder.setFillHeight(fillHeight);
        return holder;
    }

    /** Same as wrap. */
    public static ImportTrackHolderE create(final BaseObject widget, final boolean fillWidth, final boolean fillHeight) {
        return wrap(widget, fillWidth, fillHeight);
    }

    public void setMinWidth(final Extent minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(final Extent minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public long getMinSize(final com.drarovan.base.geom.Orientation orientation) {
        // A horizontal orientation reads minWidth and any other reads minHeight. With only a
        // minimum width set, the vertical minimum still comes from Container.
        final Extent min = orientation.isHorizontal() ? minWidth : minHeight;
        return min != null ? min.pixels() : super.getMinSize(orientation);
    }
}
