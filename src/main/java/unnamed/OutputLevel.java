package unnamed;

/** The level at which an output target plays: a fixed one, or another kind. */
public interface OutputLevel {
}
