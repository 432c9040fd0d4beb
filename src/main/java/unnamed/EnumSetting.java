/*
 * Enum-valued attribute: an AttributeDefinition with a getter, a setter and an EnumType listing
 * the allowed constants. One constructor takes the getter and setter directly. The other builds
 * them over a dialog's panel values, addressed by id.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.drarovan.ramona.core.SettingValue;

/** An attribute holding one constant of an enum. */
public class EnumSetting extends AttributeDefinition {
	private final EnumType enumType;

	public EnumSetting(String name, Class<? extends Enum<?>> type, Function<Object, Object> getter,
			BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
		this.enumType = new EnumType(type);
	}

	/**
	 * The setting with this id of owner's panels, taking one of values: it is read and written on a
	 * panel through owner, by the id. The default and the flags are the panel class's own concern.
	 */
	public EnumSetting(String name, int id, AbstractImportDialog owner, EnumType values, Object defaultValue, int flags) {
		// The lambdas cast the object to RekordboxImportPanel and the value to SettingValue, so
		// anything else throws ClassCastException when the setting is read or written.
		super(name, o -> owner.getPanelValue((RekordboxImportPanel) o, id),
				(o, v) -> owner.applyPanelValue((RekordboxImportPanel) o, id, (SettingValue) v));
		this.enumType = values;
	}

	public EnumType enumType() {
		return enumType;
	}

	/** The constants an enum attribute can take. */
	public static class EnumType {
		private final Class<? extends Enum<?>> type;

		protected EnumType(Class<? extends Enum<?>> type) {
			this.type = type;
		}

		/** The constant with this name, ignoring case, or null. */
		public Object parse(String name) {
			// The search is linear and case-insensitive, and the first match wins. For example,
			// parse("folder") on EntryKind gives FOLDER, and a null name matches nothing.
			for (Enum<?> constant : type.getEnumConstants())
				if (constant.name().equalsIgnoreCase(name))
					return constant;
			return null;
		}

		/** The constant at this index. */
		public Object valueAt(int index) {
			// An index outside the range of constants throws ArrayIndexOutOfBoundsException.
			return type.getEnumConstants()[index];
		}
	}
}
