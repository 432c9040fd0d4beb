package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A changeable list of options, such as the options of a filter or those selected in it. */
public final class OptionList implements ItemList, Iterable {
  private final List<Object> items = new ArrayList<>();

  public void add(final Object option) {
    items.add(option);
  }

  public void setItems(final List options) {
    items.clear();
    items.addAll(options);
  }

  public List getItems() {
    return getValue();
  }

  @Override
  public List getValue() {
    return List.copyOf(items);
  }

  public int size() {
    return items.size();
  }

  public boolean contains(final Object option) {
    return items.contains(option);
  }

  public ValueBinding isNotEmpty() {
    return () -> !items.isEmpty();
  }

  public ValueBinding sizeValue() {
    return items::size;
  }

  @Override
  public Iterator iterator() {
    return getValue().iterator();
  }
}
