/*
 * Two modes only: a match on equality or a match on inequality.
 */
package unnamed;

/** How a keyword filter compares an item's value with the value searched for. */
public enum Comparison {
    EQUALS,
    NOT_EQUALS
}
