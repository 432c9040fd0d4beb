/*
 * Ties a library-browser panel to one document and manages its body as the panel's content. Theme
 * lookups return fixed defaults that subclasses can override.
 */
package unnamed;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.ramona.core.ChannelRef;

/**
 * A browser of a library, bound to the document it imports into: a panel whose body is its
 * search field, filters and results.
 */
public abstract class LibraryBrowserBase extends InteractivePanel implements ChannelRef {
    private Document document;

    protected void bindDocument(final Document document) {
        // Can be called again to rebind the browser; passing null makes getValidationState false.
        this.document = document;
    }

    /** The document the browser is bound to. */
    public Document getDocument() {
        return document;
    }

    /**
     * Does nothing here; subclasses override it.
     */
    protected void finishInitialization() {
    }

    /** Whether the browser is bound to a document. */
    public boolean getValidationState() {
        return document != null;
    }

    protected void setBody(final BaseObject body) {
        setContent(body);
    }

    public com.drarovan.flt.widget.theme.Theme getTheme() {
        return com.drarovan.flt.widget.theme.Theme.DEFAULT;
    }

    public com.drarovan.flt.widget.theme.BrowserTheme getStyle() {
        // Returns the same default object as getTheme, typed as a BrowserTheme.
        return com.drarovan.flt.widget.theme.Theme.DEFAULT;
    }

    public ThemeColors getColors() {
        return ThemeColors.DEFAULT;
    }

    /** What the rows of the browser's lists are made in. */
    public Object getItemContext() {
        // Goes through getStyle, so a subclass that overrides getStyle changes the list style too.
        return getStyle().getListStyle();
    }

    /** Runs the work on the event thread, after what runs now. */
    protected void runLater(final Runnable work) {
        Application.getInstance().schedule(work, 0);
    }

    public void dispose() {
        // Only the content is dropped; the bound document stays set.
        setContent(null);
    }

    /** Whether the browser is the root of its panel. */
    protected abstract boolean isRoot();

    /** Whether the browser takes the size of its content. */
    protected abstract boolean isAutoSized();
}
