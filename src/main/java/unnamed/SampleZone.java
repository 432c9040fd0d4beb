package unnamed;

/** A zone of a multisample, which holds samples (see SampleInsertionHandler). */
public interface SampleZone {
}
