/*
 * Lets code test whether an item belongs to a multi-item selection.
 */
package unnamed;

/** A selection of several items: whether an item is one of them. */
public interface SelectionOwner {
  boolean contains(Object item);
}
