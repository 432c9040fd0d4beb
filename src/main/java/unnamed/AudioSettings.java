package unnamed;

/**
 * The audio settings a document is loaded for: the engine's sample rate and the frames it
 * processes at once.
 */
public record AudioSettings(int sampleRate, int blockSize) {
}
