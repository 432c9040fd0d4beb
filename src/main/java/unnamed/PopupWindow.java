package unnamed;

import com.drarovan.windowing_system.PopupLayer;

/**
 * A popup of widgets: shown, it stands in the popup layer of its host's window at its position.
 * A focusable popup placed with activate also takes the input.
 */
public class PopupWindow implements com.drarovan.windowing_system.PopupWindow {
    private BaseObject content;
    private PopupPosition position;
    private boolean visible;
    private boolean focusable = true;
    private boolean resizable = true;
    private Color border;
    private Color background;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    protected PopupWindow() {
    }

    public static PopupWindow create() {
        return new PopupWindow();
    }

    public void setContent(final BaseObject content) {
        this.content = content;
        show();
    }

    public void setPosition(final PopupPosition position) {
        if (visible && this.position != null && position.host() != this.position.host()) {
            getLayer().leave(content);
        }
        this.position = position;
        show();
    }

    public void setVisible(final boolean visible) {
        if (!visible && this.visible) {
            getLayer().leave(content);
        }
        this.visible = visible;
        show();
        if (visible && focusable && position.activate()) {
            getLayer().activate(content);
        }
    }

    private void show() {
        if (visible) {
            getLayer().update(position.x(), position.y(), content);
        }
    }

    public void dispose() {
        hide();
        setVisible(false);
        content = null;
    }

    public void setFocusable(final boolean focusable) {
        this.focusable = focusable;
    }

    public void setResizable(final boolean resizable) {
        this.resizable = resizable;
    }

    public void setBorder(final Color border) {
        this.border = border;
    }

    public void setBackground(final Color background) {
        this.background = background;
    }

    public void setPaddingLeft(final int padding) {
        this.paddingLeft = padding;
    }

    public void setPaddingRight(final int padding) {
        this.paddingRight = padding;
    }

    public void setPaddingTop(final int padding) {
        this.paddingTop = padding;
    }

    public void setPaddingBottom(final int padding) {
        this.paddingBottom = padding;
    }

    @Override
    public boolean isOpen() {
        return visible;
    }

    @Override
    public PopupLayer getLayer() {
        return position.host().getWindow().getPopupLayer();
    }

    @Override
    public Object getContent() {
        return content;
    }

    /** The toolkit window a popup shown at an anchor stands in, while it shows. */
    private Window anchoredWindow;
    private final ListenerSupport visibilityListeners = new ListenerSupport();
    private Length width;
    private Length height;
    private boolean autoHide = true;

    /** A popup of the owner widget, shown at an anchor of it (see show). */
    public static PopupWindow create(final BaseObject owner) {
        return new PopupWindow();
    }

    public void setWidth(final Length width) {
        this.width = width;
    }

    public void setHeight(final Length height) {
        this.height = height;
    }

    /** Whether a press outside the popup hides it. */
    public void setAutoHide(final boolean autoHide) {
        this.autoHide = autoHide;
    }

    private final java.util.Map<VisibilityListener, ValueListener> heard = new java.util.HashMap<>();

    public void addVisibilityListener(final VisibilityListener listener) {
        final ValueListener hearing = listener::visibilityChanged;
        heard.put(listener, hearing);
        visibilityListeners.addListener(hearing);
    }

    public void removeVisibilityListener(final VisibilityListener listener) {
        final ValueListener hearing = heard.remove(listener);
        if (hearing != null)
            visibilityListeners.removeListener(hearing);
    }

    /**
     * Shows the content at the anchor, in a toolkit window of its own, which takes the focus when
     * activate is true; the listeners hear it shown.
     */
    public void show(final PopupAnchor anchor, final boolean activate) {
        if (anchoredWindow != null)
            return;
        anchoredWindow = Window.create();
        anchoredWindow.setTitle("Popup");
        anchoredWindow.setContent(content);
        anchoredWindow.activateWhenShown = activate;
        // The anchor's corner of the widget (its bottom below it, its left at the start), in the
        // coordinates of its window's screen, moved by the offsets.
        long x = anchor.dx();
        long y = anchor.dy() + (anchor.vertical() == AnchorPoint.BELOW ? anchor.widget().getHeight() : 0);
        for (BaseObject widget = anchor.widget(); widget != null; widget = widget.owner) {
            x += widget.getX();
            y += widget.getY();
        }
        if (anchor.widget().window() instanceof Window host) {
            x += host.peer().getX();
            y += host.peer().getY();
        }
        anchoredWindow.peer().moveTo(x, y);
        anchoredWindow.setVisible(true);
        visibilityListeners.fireEvent(new ValueChange(this, true, false));
    }

    public boolean isShowing() {
        return anchoredWindow != null;
    }

    /** Hides the popup shown at an anchor; the listeners hear it hidden. */
    public void hide() {
        if (anchoredWindow == null)
            return;
        anchoredWindow.dispose();
        anchoredWindow = null;
        visibilityListeners.fireEvent(new ValueChange(this, false, true));
    }
}
