package unnamed;

/** What handles a display's clipboard. */
public interface ClipboardProcessor {
  /** Makes the content the clipboard's; content from this program also goes to the system. */
  void submit(TransferData content);
}
