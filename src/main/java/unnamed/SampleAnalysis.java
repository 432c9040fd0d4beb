/*
 * Reports which analyses are requested for a sample, identified by its index in the sampler.
 */
package unnamed;

/** The analyses asked for a sample that a sampler plays (root key, amplitude envelope, tone at its index). */
public interface SampleAnalysis {
    boolean hasRootKey();

    boolean hasAmplitudeEnvelope();

    /** Whether the tone of the sample at index is analysed. */
    boolean hasAnalysisAt(int index);

    /** The sample's index in its sampler. */
    int getIndex();
}
