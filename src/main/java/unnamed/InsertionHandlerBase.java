package unnamed;

/** Clipboard content that offers insertions of itself (see SampleInsertionHandler). */
public abstract class InsertionHandlerBase {
    /** Whether the content is valid and an insertion of it can be made. */
    public abstract boolean isAllowed();

    /** The sample format the content is inserted in; null: its own. */
    public abstract SampleFormat getFormat();
}
