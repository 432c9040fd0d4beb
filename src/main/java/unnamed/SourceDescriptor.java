package unnamed;

/** Describes a source, to be turned into a handle to it. */
public interface SourceDescriptor {
}
