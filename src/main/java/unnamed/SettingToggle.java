/*
 * A check box bound to a toggle setting: setSelected writes straight through to the setting. Both
 * value changes and enabled changes request a repaint.
 */
package unnamed;

/** A check box that shows and sets a toggle setting. */
public class SettingToggle extends BaseObject {
	private final ToggleSetting setting;
	private String tooltip;
	private boolean enabled = true;

	protected SettingToggle(ToggleSetting setting) {
		this.setting = setting;
	}

	public static SettingToggle create(ToggleSetting setting) {
		return new SettingToggle(setting);
	}

	/** Sets the setting the toggle shows. */
	public void setSelected(boolean selected) {
		setting.setValue(selected);
		repaint();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		repaint();
	}

	/**
	 * Only stores the text; no repaint is requested.
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
}
