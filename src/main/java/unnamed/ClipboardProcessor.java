package unnamed;

/** What handles a display's clipboard. */
public interface ClipboardProcessor {
}
