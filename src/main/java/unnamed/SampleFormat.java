package unnamed;

/**
 * The sample format audio is written in: 32-bit float, or 16- or 24-bit integer.
 */
public enum SampleFormat {
    FLOAT32,
    INT16,
    INT24
}
