package unnamed;

/** The part of a sampler device that holds what it plays. */
public interface SamplerDeviceComponent {
    /** What it plays from, or null when it holds nothing. */
    SampleSource getSampleSource();
}
