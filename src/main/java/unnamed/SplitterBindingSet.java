/*
 * A stateless singleton: the private constructor leaves INSTANCE the only instance.
 */
package unnamed;

/** The bindings of a splitter widget to its model. */
final class SplitterBindingSet {
    static final SplitterBindingSet INSTANCE = new SplitterBindingSet();

    private SplitterBindingSet() {
    }
}
