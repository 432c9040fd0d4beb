/*
 * Single-method source of the items a browser list shows, returned as a raw List.
 */
package unnamed;

import java.util.List;

/** The model a browser's list shows: its items, read as they are now. */
public interface BrowserListener {
    List getItems();
}
