/*
 * Stores the given list reference; getItems returns that same list.
 */
package unnamed;

import java.util.List;

/** A model of a list of items. */
public final class ListModel implements ObservableModel {
  private final List items;

  public ListModel(final List items) {
    this.items = items;
  }

  @Override
  public List getItems() {
    return items;
  }
}
