package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** An attribute holding one constant of an enum. */
public class EnumSetting extends AttributeDefinition {
	private final EnumType enumType;

	public EnumSetting(String name, Class<? extends Enum<?>> type, Function<Object, Object> getter,
			BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
		this.enumType = new EnumType(type);
	}

	public EnumType enumType() {
		return enumType;
	}

	/** The constants an enum attribute can take. */
	public static final class EnumType {
		private final Class<? extends Enum<?>> type;

		EnumType(Class<? extends Enum<?>> type) {
			this.type = type;
		}

		/** The constant with this name, ignoring case, or null. */
		public Object parse(String name) {
			for (Enum<?> constant : type.getEnumConstants())
				if (constant.name().equalsIgnoreCase(name))
					return constant;
			return null;
		}
	}
}
