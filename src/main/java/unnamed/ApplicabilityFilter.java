/*
 * A single-method predicate over BoundControl, so a lambda can implement it.
 */
package unnamed;

/** Decides which of the controls offered for a key dispatch may take the key. */
public interface ApplicabilityFilter {
  boolean accepts(BoundControl target);
}
