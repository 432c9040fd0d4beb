package unnamed;

import com.drarovan.base.geom.Size;
import com.drarovan.graphics.render_commands.GraphicsContext;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The toolkit's top-level window, over a handle of the display's windowing system (on the dummy
 * display one without a native window): its content is its root widget, and while it is visible it
 * is among the application's windows.
 */
public class Window implements TopLevelWindow {
    private final Localizer application;
    private final TopLevelWindowHandle peer;
    /** The root widget: the content, or an empty container until there is one. */
    private BaseObject root = Container.create();
    private final Map<String, BaseObject> panels = new HashMap<>();
    private String title = "";
    private int width = 800;
    private int height = 600;
    private double scaling = 1.0;
    private Theme theme = Theme.defaults();
    private List<Object> selection;
    private boolean visible;
    /** Counts activations, so that the window activated last is known. */
    private static long activations;
    private long activatedAt;
    /** Whether showing the window gives it the focus; a popup shown without activation leaves it where it is. */
    boolean activateWhenShown = true;

    protected Window(final Localizer application) {
        this.application = application;
        this.peer = application.getDisplay().createWindowHandle(width, height);
        root.window = this;
    }

    /** A window of the running application, on its display; call it on the event thread. */
    public static Window create() {
        return new Window(Localizer.instance());
    }

    public void setTheme(final Theme theme) {
        this.theme = theme;
        root.repaint();
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /** The content is the window's root widget and fills the window. */
    public void setContent(final BaseObject content) {
        root.window = null;
        root = content;
        root.window = this;
        layout();
    }

    /** Names a panel of the content, which panelNamed answers. */
    public void addPanel(final String name, final BaseObject panel) {
        panels.put(name, panel);
    }

    /** The list of model objects the window shows as selected. */
    public void setSelection(final List<Object> selection) {
        this.selection = selection;
    }

    /** Shows the window, which joins the application's windows, or hides it. */
    public void setVisible(final boolean visible) {
        if (visible == this.visible)
            return;
        this.visible = visible;
        if (visible) {
            application.windows().add(this);
            peer.show();
            if (activateWhenShown)
                activate();
        } else {
            application.windows().remove(this);
            peer.hide();
            if (root.focusOwner != null)
                root.focusOwner = null;
        }
    }

    /** Brings the window to the front: it has the focus until another window is activated. */
    public void activate() {
        activatedAt = ++activations;
    }

    /** Hides the window for good. */
    public void dispose() {
        setVisible(false);
        peer.dispose();
    }

    private void layout() {
        root.setBounds(0, 0, width, height);
    }

    @Override
    public TopLevelWindowHandle peer() {
        return peer;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    /** The shown window that was activated last has the focus. */
    @Override
    public FocusState focusState() {
        if (!visible)
            return FocusState.UNFOCUSED;
        for (final UiWindow window : application.windows())
            if (window instanceof Window other && other.activatedAt > activatedAt)
                return FocusState.UNFOCUSED;
        return FocusState.FOCUSED;
    }

    @Override
    public BaseObject focusOwner() {
        return root.focusOwner;
    }

    @Override
    public BaseObject rootWidget() {
        return root;
    }

    @Override
    public BaseObject panelNamed(final String name) {
        return panels.get(name);
    }

    @Override
    public Object selection() {
        return selection;
    }

    public void setSize(final Size size) {
        setSize((int) size.getWidth(), (int) size.getHeight(), 0);
    }

    @Override
    public void setSize(final int width, final int height, final double scaling) {
        if (width > 0)
            this.width = width;
        if (height > 0)
            this.height = height;
        if (scaling > 0)
            this.scaling = scaling;
        layout();
    }

    /** Draws the widget and the visible widgets in it through the display's renderer, and writes the picture. */
    @Override
    public void writeScreenshot(final BaseObject widget, final File pngFile) {
        final GraphicsContext renderer = application.getDisplay().createGraphicsContext();
        final boolean whole = widget == root;
        paintTree(widget, renderer.beginFrame(whole ? width : widget.getWidth(), whole ? height : widget.getHeight()), renderer);
        try {
            renderer.writePng(pngFile);
        } catch (final IOException e) {
            throw new UncheckedIOException("could not write " + pngFile, e);
        }
    }

    private static void paintTree(final BaseObject widget, final com.drarovan.graphics.GraphicsContext graphics, final GraphicsContext renderer) {
        widget.paint(graphics);
        for (final BaseObject child : widget.children()) {
            if (child.isVisible()) {
                renderer.translate(child.getX(), child.getY());
                paintTree(child, graphics, renderer);
                renderer.translate(-child.getX(), -child.getY());
            }
        }
    }

    @Override
    public UiWindow getFrame() {
        return this;
    }

    @Override
    public Localizer getWindowSystem() {
        return application;
    }
}
