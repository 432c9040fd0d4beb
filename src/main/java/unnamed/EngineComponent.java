/*
 * A single callback through which a part registers itself with the given engine interface.
 */
package unnamed;

/** A part of the program that makes itself known to the audio engine. */
public interface EngineComponent {
    void register(EngineInterface engineInterface);
}
