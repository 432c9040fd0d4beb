/*
 * Attribute definition for long values that adds no behavior of its own, passing the name, getter
 * and setter to AttributeDefinition.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** An attribute holding a long. */
public class LongAttributeDefinition extends AttributeDefinition {

	public LongAttributeDefinition(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}
}
