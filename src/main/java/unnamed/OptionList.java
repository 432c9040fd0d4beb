/*
 * Adds item-list and selection views to ObservableList. setItems replaces the content by calling
 * clear and then addAll, so listeners hear the removals before the insertions. The two bindings
 * read emptiness and size afresh each time they are asked.
 */
package unnamed;

import java.util.List;

/**
 * A changeable list of options, such as the options of a filter or those selected in it; its
 * listeners hear each option inserted and removed.
 */
public final class OptionList extends ObservableList implements ItemList, ObservableSelection {
  public void setItems(final List options) {
    clear();
    addAll(options);
  }

  @Override
  public List getItems() {
    return getValue();
  }

  @Override
  public List getValue() {
    // List.copyOf gives an unmodifiable snapshot, so later changes to this list never show in it,
    // and it throws NullPointerException if any option is null.
    return List.copyOf(this);
  }

  public ValueBinding isNotEmpty() {
    return () -> !isEmpty();
  }

  public ValueBinding sizeValue() {
    return this::size;
  }
}
