/*
 * A single callback that receives the dropped items as a raw List.
 */
package unnamed;

import java.util.List;

/** Told the items a drop moved, after they moved. */
public interface DropHandler
{
    void onDrop(List items);
}
