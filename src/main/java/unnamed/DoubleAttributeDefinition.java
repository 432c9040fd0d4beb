/*
 * Defines a double-valued attribute through a getter and setter pair, given either directly or
 * built from an owner and a parameter id.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.drarovan.ramona.core.ModelNode;

/** An attribute holding a double. */
public class DoubleAttributeDefinition extends AttributeDefinition {

	public DoubleAttributeDefinition(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}

	/**
	 * The double parameter with this id of owner's class: its value is read and set on an object
	 * through owner, by the id. The default, the flags and the bounds (null: none) are the class's
	 * own concern.
	 */
	public DoubleAttributeDefinition(String name, int id, ParameterKeySink owner, double defaultValue, int flags,
			Double minimum, Double maximum) {
		// The lambdas cast the object to ModelNode and the value to Double. A non-node object, or
		// for example an Integer value, throws ClassCastException only when the accessor runs.
		// defaultValue, flags and the bounds are not passed on.
		super(name, o -> owner.getDouble((ModelNode) o, id), (o, v) -> owner.storeDouble((ModelNode) o, id, (Double) v));
	}
}
