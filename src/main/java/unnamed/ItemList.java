package unnamed;

import java.util.List;

/** A list of items that callers read whole. */
public interface ItemList {
  List getValue();
}
