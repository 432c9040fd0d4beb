package unnamed;

/** A sample, as content of the clipboard or of a sampler's slot (a SampleResource; see SampleInsertionHandler). */
public interface SampleItem {
}
