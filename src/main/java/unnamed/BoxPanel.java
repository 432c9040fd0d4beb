/*
 * The static factories fix an orientation, a spacing passed to Layout, and a column count stored
 * for later use. grid adds its widgets in array order.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * Lines its widgets up along an axis, spacing pixels apart, or in a grid of a number of columns
 * filled row by row. A flexible space takes up what the widgets leave.
 */
public class BoxPanel extends Layout {
	private final Orientation orientation;
	private final int columns;

	protected BoxPanel(Orientation orientation, int spacing, int columns) {
		super(spacing);
		this.orientation = orientation;
		this.columns = columns;
	}

	public static BoxPanel vertical(int spacing) {
		// Vertical, with a single column.
		return new BoxPanel(Orientation.VERTICAL, spacing, 1);
	}

	public static BoxPanel horizontal(int spacing) {
		// Horizontal, with a column count of 0, unlike vertical's 1.
		return new BoxPanel(Orientation.HORIZONTAL, spacing, 0);
	}

	/** A grid of the widgets, columns to a row. */
	public static BoxPanel grid(int columns, BaseObject[] widgets) {
		// A grid always uses horizontal orientation and spacing 0; the widgets are added in array
		// order. For example, with 3 columns the fourth widget is the first of the second row.
		BoxPanel grid = new BoxPanel(Orientation.HORIZONTAL, 0, columns);
		for (BaseObject widget : widgets)
			grid.add(widget);
		return grid;
	}

	public void addFlexibleSpace() {
		// Each call appends a new FlexibleSpace after the widgets added so far.
		add(new FlexibleSpace());
	}

	/** Empty room that grows to fill its panel. */
	static final class FlexibleSpace extends BaseObject {
	}
}
