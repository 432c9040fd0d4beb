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
}
