package unnamed;

/** A widget that shows a chart. */
public interface ChartComponent {
}
