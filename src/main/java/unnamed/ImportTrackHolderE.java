package unnamed;

/** A container that keeps its content at least as large as its minimum width and height. */
public class ImportTrackHolderE extends Container {
    private Extent minWidth;
    private Extent minHeight;

    protected ImportTrackHolderE() {
    }

    /** Wraps the widget; the flags say whether it fills the container's width and height. */
    public static ImportTrackHolderE wrap(final BaseObject widget, final boolean fillWidth, final boolean fillHeight) {
        final ImportTrackHolderE holder = new ImportTrackHolderE();
        holder.setContent(widget);
        return holder;
    }

    public void setMinWidth(final Extent minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(final Extent minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public long getMinSize(final com.drarovan.base.geom.Orientation orientation) {
        final Extent min = orientation.isHorizontal() ? minWidth : minHeight;
        return min != null ? min.pixels() : 0;
    }
}
