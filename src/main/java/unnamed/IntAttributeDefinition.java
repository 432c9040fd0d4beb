/*
 * Builds an attribute from a getter and setter, either given directly or made from an owner and an
 * int id.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.drarovan.ramona.core.ModelNode;

/** An attribute holding an int. */
public class IntAttributeDefinition extends AttributeDefinition {

	public IntAttributeDefinition(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}

	/**
	 * The int parameter with this id of owner's class: its value is read and set on an object
	 * through owner, by the id. The default, the flags and the bounds are the class's own concern.
	 */
	public IntAttributeDefinition(String name, int id, ParameterKeySink owner, int defaultValue, int flags, int minimum,
			int maximum) {
		// The getter casts the object to ModelNode. The setter unboxes the value as an Integer, so
		// a null value throws.
		super(name, o -> owner.getInt((ModelNode) o, id), (o, v) -> owner.storeInt((ModelNode) o, id, (Integer) v));
	}
}
