package unnamed;

/**
 * A scroll panel: a view of one widget, scrolled along the axes it is made to scroll, kept at least
 * as large as its minimum width and height.
 */
public class ImportTrackHolderE extends ScrollableView {
    private Extent minWidth;
    private Extent minHeight;

    private ImportTrackHolderE(final BaseObject content, final boolean horizontal, final boolean vertical) {
        super(0, 0, 1.0, horizontal ? content.getWidth() : 0, vertical ? content.getHeight() : 0, false, false, 1.0, 1.0);
        children.add(content);
        content.owner = this;
    }

    /** An empty panel, whose content a subclass sets. */
    protected ImportTrackHolderE() {
        super(0, 0, 1.0, 0, 0, false, false, 1.0, 1.0);
    }

    public static ImportTrackHolderE create(final BaseObject content, final boolean horizontal, final boolean vertical) {
        return new ImportTrackHolderE(content, horizontal, vertical);
    }

    /** Same as create. */
    public static ImportTrackHolderE wrap(final BaseObject content, final boolean horizontal, final boolean vertical) {
        return create(content, horizontal, vertical);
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
        return min != null ? min.pixels() : super.getMinSize(orientation);
    }
}
