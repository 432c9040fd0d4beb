package unnamed;

/**
 * What a sampler's resource component plays: a sample, a sliced sample, a multisample, or a
 * multisample file that is loaded as one.
 */
public interface SampleSource {
    /** How many zones the source plays. */
    int getZoneCount();

    /** A source of its own that plays the same. */
    SampleSource copy();
}
