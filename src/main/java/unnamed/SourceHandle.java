package unnamed;

/** A handle to a source, made from its descriptor. */
public interface SourceHandle {
}
