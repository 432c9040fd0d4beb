package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** An attribute holding a double. */
public class DoubleAttributeDefinition extends AttributeDefinition {

	public DoubleAttributeDefinition(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}
}
