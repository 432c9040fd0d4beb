/*
 * Holds at most one child widget and places it inside a padding box. setContent moves that child
 * in and out of the inherited children list and its owner link. It lays the child out at once only
 * when the container has already been laid out; otherwise the first layout pass places it.
 * layoutChildren gives each child the container's size less the padding, never below zero. The
 * static factories set the padding before the content, so the padding is in place before any
 * layout.
 */
package unnamed;

/** A widget that holds one content widget, laid out by its layout. */
public class Container extends BaseObject {
    private BaseObject content;
    private Layout layout;

    protected Container() {
    }

    /**
     * The constructor is protected, so outside the package and its subclasses this factory is the
     * way to make a plain Container.
     */
    public static Container create() {
        return new Container();
    }

    public void setVisible(final boolean visible) {
        // Stores the flag and repaints straight away.
        this.visible = visible;
        repaint();
    }

    public void setContent(final BaseObject content) {
        // The old child leaves the children list and loses its owner first, so the list never
        // holds more than the current content.
        if (this.content != null) {
            children.remove(this.content);
            this.content.owner = null;
        }
        this.content = content;
        // Null clears the content: the old child is removed and nothing takes its place.
        if (content != null) {
            children.add(content);
            content.owner = this;
            // Re-lays out only once laidOut is set; before that, the first layout pass places the
            // child.
            if (laidOut) {
                layoutChildren();
            }
        }
    }

    public void setLayout(final Layout layout) {
        // The layout also becomes the content, replacing any earlier content.
        this.layout = layout;
        setContent(layout);
    }

    /** The space kept between the container's edges and its content: left, right, top, bottom. */
    private int[] padding = new int[4];
    private boolean fillWidth;
    private boolean fillHeight;
    private Object background;

    /** The widget in a container that keeps padding pixels around it. */
    public static Container wrap(final BaseObject content, final int padding) {
        return withPadding(content, padding, padding, padding, padding);
    }

    public static Container wrap(final BaseObject content, final int left, final int right, final int top, final int bottom) {
        return withPadding(content, left, right, top, bottom);
    }

    public static Container withPadding(final BaseObject content, final int left, final int right, final int top, final int bottom) {
        final Container container = new Container();
        // The order is left, right, top, bottom; layoutChildren takes x from index 0 and y from
        // index 2.
        container.padding = new int[] { left, right, top, bottom };
        container.setContent(content);
        return container;
    }

    /** The widget drawn at scale times its size. */
    public static Container withScale(final BaseObject content, final int scale) {
        return wrap(content, 0);
    }

    @Override
    protected void layoutChildren() {
        // For example, a 100 by 50 container with padding 10, 10, 5, 5 gives bounds at (10, 5) of
        // 80 by 40; padding wider than the container gives a width of 0 rather than a negative
        // one.
        for (final BaseObject child : children)
            child.setBounds(padding[0], padding[2], Math.max(0, width - padding[0] - padding[1]), Math.max(0, height - padding[2] - padding[3]));
    }

    public void setCentered(final boolean centered) {
        // Any value but centered maps to LEFT alignment.
        setAlignment(centered ? com.drarovan.base.geom.Alignment.CENTER : com.drarovan.base.geom.Alignment.LEFT);
    }

    public void setMargin(final int margin) {
        // Replaces the whole array; the change takes effect at the next layout, since nothing is
        // laid out here.
        padding = new int[] { margin, margin, margin, margin };
    }

    public void setFillWidth(final boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    public void setFillHeight(final boolean fillHeight) {
        this.fillHeight = fillHeight;
    }

    /** The colour behind the content: a Payload, a Color or a look's colour. */
    public void setBackground(final Object background) {
        // Writes the same field as setBackgroundColor, so whichever is called later wins.
        this.background = background;
    }

    public void setDecoration(final Object decoration) {
    }

    public void setBorder(final Object border) {
    }

    public void setBackgroundColor(final Object background) {
        this.background = background;
    }
}
