/*
 * Copies the array before wrapping it, so later writes to the caller's array are not seen and the
 * list refuses changes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A fixed list of items, taken from an array. */
public final class ArrayItemList implements ItemList {
  private final List<Object> items;

  public ArrayItemList(final Object[] items) {
    this.items = Collections.unmodifiableList(Arrays.asList(items.clone()));
  }

  @Override
  public List getValue() {
    return items;
  }
}
