package unnamed;

/** A widget that holds one content widget, laid out by its layout. */
public class Container extends BaseObject {
    private BaseObject content;
    private Layout layout;

    protected Container() {
    }

    public static Container create() {
        return new Container();
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
        repaint();
    }

    public void setContent(final BaseObject content) {
        if (this.content != null) {
            children.remove(this.content);
            this.content.owner = null;
        }
        this.content = content;
        if (content != null) {
            children.add(content);
            content.owner = this;
        }
    }

    public void setLayout(final Layout layout) {
        this.layout = layout;
        setContent(layout);
    }
}
