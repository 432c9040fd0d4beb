/*
 * A render that is started once with a configuration.
 */
package unnamed;

/** A render of a document's tracks to audio files. */
public interface RenderJob {
    void start(RenderConfig config);
}
