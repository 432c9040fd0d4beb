package unnamed;

/** Content put on the clipboard. */
public interface TransferData {
}
