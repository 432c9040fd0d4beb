package unnamed;

/** What a reader of documents needs from the application; the services provider may be one. */
public interface ReaderContext {
}
