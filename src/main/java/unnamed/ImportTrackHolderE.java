package unnamed;

/** A scroll panel: a view of one widget, scrolled along the axes it is made to scroll. */
public final class ImportTrackHolderE extends ScrollableView {
    private ImportTrackHolderE(final BaseObject content, final boolean horizontal, final boolean vertical) {
        super(0, 0, 1.0, horizontal ? content.getWidth() : 0, vertical ? content.getHeight() : 0, false, false, 1.0, 1.0);
        children.add(content);
        content.owner = this;
    }

    public static ImportTrackHolderE create(final BaseObject content, final boolean horizontal, final boolean vertical) {
        return new ImportTrackHolderE(content, horizontal, vertical);
    }
}
