package unnamed;

/** What a model class tells of itself. */
public interface Metadata {
}
