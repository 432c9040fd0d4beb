package unnamed;

/** A sampler's resource component: the sample slot content is inserted into (see SampleInsertionHandler). */
public interface SampleComponent {
    /** What the slot holds: a SampleItem, or null when it is empty. */
    Object getContent();
}
