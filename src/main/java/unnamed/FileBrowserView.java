/*
 * A browser view that remembers the file last shown or selected. It notifies selection listeners
 * only when a file is selected, while showFile changes the remembered file silently.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document_view_settings.BrowserViewSettings;

import java.io.File;

/** The browser's view of the files: the file shown and selected, whose selection listeners hear. */
public class FileBrowserView extends Container {
    private final ListenerSupport selectionListeners = new ListenerSupport();
    private File shown;

    public static FileBrowserView create(final Document document, final BrowserViewSettings settings) {
        return new FileBrowserView();
    }

    public void addSelectionListener(final ValueListener listener) {
        selectionListeners.addListener(listener);
    }

    public void removeSelectionListener(final ValueListener listener) {
        selectionListeners.removeListener(listener);
    }

    public void saveState(final BrowserViewSettings settings) {
    }

    /** Shows the file's folder with the file in it. */
    public void showFile(final File file) {
        shown = file;
    }

    /** Selects the file: the selection listeners hear it. */
    public void selectFile(final File file) {
        shown = file;
        // The field is updated before the event fires, so listeners that read the view already see
        // the new file.
        selectionListeners.fireEvent(new FileSelectionEvent(file));
    }

    @Override
    public String toString() {
        // Before any file is shown or selected, this returns the text "null".
        return String.valueOf(shown);
    }
}
