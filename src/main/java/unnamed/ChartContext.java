/*
 * Provides, through a single getter, the item that a chart view should select first.
 */
package unnamed;

/** What a chart view is shown for: it names the item to select first. */
public interface ChartContext {
    ChartItem getInitialItem();
}
