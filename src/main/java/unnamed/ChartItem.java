/*
 * Adds bounds to a selectable item so that a chart can place it.
 */
package unnamed;

import com.drarovan.windowing_system.Bounds;

/** An item a chart shows, where it lies in the chart's own units. */
public interface ChartItem extends Selectable {
    Bounds getBounds();
}
