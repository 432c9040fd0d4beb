/*
 * Wraps an enum-valued setting. Reads and writes go straight to the setting, and each change of
 * value or filter repaints so the drop-down shows the new state. getOptions builds a fresh list on
 * every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A drop-down that shows and sets a setting holding one constant of an enum. It offers the enum's
 * constants that its option filter lets through; without a filter, all of them.
 */
public class OptionSelector extends BaseObject {
	private final ObjectSetting<Object> setting;
	private Predicate<Object> optionFilter;

	@SuppressWarnings("unchecked")
	protected OptionSelector(ObjectSetting<? extends Enum<?>> setting) {
		this.setting = (ObjectSetting<Object>) (ObjectSetting<?>) setting;
	}

	public static OptionSelector create(ObjectSetting<? extends Enum<?>> setting) {
		return new OptionSelector(setting);
	}

	public Object getValue() {
		return setting.getValue();
	}

	public void setValue(Object value) {
		setting.setValue(value);
		repaint();
	}

	public void setOptionFilter(Predicate<Object> optionFilter) {
		this.optionFilter = optionFilter;
		repaint();
	}

	/** The options the drop-down lists, in the enum's order. */
	public List<Object> getOptions() {
		List<Object> options = new ArrayList<>();
		// The enum type comes from the current value, so a null value throws NullPointerException.
		// getDeclaringClass still gives the enum when a constant has its own body, where getClass
		// would give that constant's anonymous subclass.
		for (Object option : ((Enum<?>) setting.getValue()).getDeclaringClass().getEnumConstants())
			if (optionFilter == null || optionFilter.test(option))
				options.add(option);
		return options;
	}
}
