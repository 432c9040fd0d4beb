package unnamed;

/** What a sampler plays its sound from. */
public interface SampleSource {
}
