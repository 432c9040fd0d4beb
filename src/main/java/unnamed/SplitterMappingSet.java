/*
 * A stateless singleton; its private constructor makes INSTANCE the sole instance.
 */
package unnamed;

/** How splitter properties map to their widget's values. */
final class SplitterMappingSet {
    static final SplitterMappingSet INSTANCE = new SplitterMappingSet();

    private SplitterMappingSet() {
    }
}
