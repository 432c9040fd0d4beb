/*
 * The item list is a raw List, so callers cast each item they read.
 */
package unnamed;

import java.util.List;

/** The list that holds a clip: its items, in order. */
public interface ContentList {
    List getItems();
}
