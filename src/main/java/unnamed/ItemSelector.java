package unnamed;

/** Selects a chart's item on request. */
public interface ItemSelector {
    void selectItem(ChartItem item);
}
