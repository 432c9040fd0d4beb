/*
 * Holds an icon widget's path, scale, tint and tooltip. The setters that change what is drawn call
 * repaint, while setting the tooltip does not.
 */
package unnamed;

/** A widget showing an icon from the program's icon files, scaled and tinted. */
public class IconView extends BaseObject {
	private final String path;
	private double scale = 1.0;
	private Payload tint;
	private String tooltip;

	protected IconView(String path) {
		this.path = path;
	}

	/** The icon at the path under the program's icon folder. */
	public static IconView load(String path) {
		return new IconView(path);
	}

	public void setScale(double scale) {
		this.scale = scale;
		repaint();
	}

	public void setTint(Payload tint) {
		this.tint = tint;
		repaint();
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public void setVisible(boolean visible) {
		// visible is a field inherited from BaseObject; this setter writes it directly and then
		// repaints.
		this.visible = visible;
		repaint();
	}
}
