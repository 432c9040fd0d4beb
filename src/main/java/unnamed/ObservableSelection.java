/*
 * Exposes the selected items and lets listeners subscribe to and unsubscribe from their insertions
 * and removals.
 */
package unnamed;

import java.util.List;

/** The selected items of a list, whose insertions and removals listeners hear. */
public interface ObservableSelection {
    List getItems();

    void addListener(ListChangeAdapter listener);

    void removeListener(ListChangeAdapter listener);
}
