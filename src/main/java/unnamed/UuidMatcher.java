/*
 * Tells whether the node it was built for passes its filter's UUID comparison.
 */
package unnamed;

/** Tells whether a node's UUID value passes a filter's comparison. */
public interface UuidMatcher {
    boolean matches();
}
