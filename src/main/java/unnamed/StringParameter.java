/*
 * An AttributeDefinition for string values, built either from explicit getter and setter functions
 * or from a generated owner type's string routing.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.drarovan.ramona.core.ObjectState;

/** An attribute holding a string. */
public class StringParameter extends AttributeDefinition {

	public StringParameter(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}

	/**
	 * The parameter of a generated type (see BaseDescriptor): the value of an object is read and
	 * stored through the owner type's routing by code. The default, the constraint (none is read
	 * here), the length bounds and the flags describe the parameter to the schema.
	 */
	public StringParameter(String name, int code, BaseDescriptor owner, String defaultValue, Object constraint,
		int minLength, int maxLength, int flags) {
		// The routed accessors cast: the object must be an ObjectState and a stored value a
		// String, or the call throws ClassCastException.
		super(name, o -> owner.readString((ObjectState) o, code),
			(o, v) -> owner.storeString((ObjectState) o, code, (String) v));
	}
}
