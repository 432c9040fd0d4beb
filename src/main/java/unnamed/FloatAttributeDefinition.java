/*
 * An attribute definition for float values; it passes its name, getter and setter to
 * AttributeDefinition unchanged.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** An attribute holding a float. */
public class FloatAttributeDefinition extends AttributeDefinition {

	public FloatAttributeDefinition(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}
}
