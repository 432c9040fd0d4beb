/*
 * Object setting whose Boolean value starts as given.
 */
package unnamed;

/** A setting that is on or off. */
public class ToggleSetting extends ObjectSetting<Boolean> {
	public ToggleSetting(boolean on) {
		super(on);
	}
}
