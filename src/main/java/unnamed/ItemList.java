package unnamed;

import java.util.List;

/** A list of items that callers read whole. */
public interface ItemList {
  List getValue();

  default int size() {
    return getValue().size();
  }

  default boolean isEmpty() {
    return getValue().isEmpty();
  }

  default Object get(final int index) {
    return getValue().get(index);
  }

  /** The index of the item, or -1. */
  default int indexOf(final Object item) {
    return getValue().indexOf(item);
  }
}
