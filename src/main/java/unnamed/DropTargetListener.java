/*
 * A widget's drop check and its drop callback, both taking raw lists.
 */
package unnamed;

import java.util.List;

/** Takes the objects dropped on a widget. */
public interface DropTargetListener {
    boolean acceptsDrop(List objects);

    void onDrop(List objects, DropLocation target);
}
