/*
 * Stores colours and a label set through configure, plus a process-wide handle that initialize
 * assigns.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** A theme of a widget kind: its colours and accessible label; initialising it gives it a handle. */
public abstract class ThemeBase {
    /**
     * Shared by all themes. incrementAndGet starts at 1, so an assigned handle is never 0, and 0
     * stays free to mean not yet initialised.
     */
    private static final AtomicLong HANDLES = new AtomicLong();

    private Color background;
    private Color foreground;
    private Color text;
    private Color accent;
    private String label;
    private long handle;

    protected ThemeBase() {
    }

    protected void configure(final Color background, final Color foreground, final Color text, final Color accent,
            final String label) {
        this.background = background;
        this.foreground = foreground;
        this.text = text;
        this.accent = accent;
        this.label = label;
    }

    /** Registers the theme: from now on it has a handle other than 0. */
    public void initialize() {
        // Repeated calls keep the first handle.
        if (handle == 0) {
            handle = HANDLES.incrementAndGet();
        }
    }

    public long getHandle() {
        return handle;
    }
}
