package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** An attribute holding an int. */
public class IntAttributeDefinition extends AttributeDefinition {

	public IntAttributeDefinition(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}
}
