/*
 * get reads through the descriptor's getter, and set refuses a write when isAccessible is false
 * and otherwise writes through the setter. Separately, each attribute keeps its own map of schema
 * traits by name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * An attribute of a model class that a caller reads and writes by name. It is the class's
 * {@link PropertyDescriptor} with an accessor; each subclass names the type of the value.
 */
public abstract class AttributeDefinition extends PropertyDescriptor {

	protected AttributeDefinition(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}

	public Object get(Object owner) {
		return getValue(owner);
	}

	/** Writes the value; an attribute without a setter refuses with UnsupportedOperationException. */
	public void set(Object owner, Object value) {
		// The check comes before setValue, so a read-only attribute is never written.
		if (!isAccessible())
			throw new UnsupportedOperationException(getName() + " is read-only");
		setValue(owner, value);
	}

	/**
	 * Traits belong to each attribute instance; setting a trait again replaces its earlier value.
	 */
	private final Map<String, Object> attributes = new HashMap<>();

	/** Marks the attribute with a trait of the schema (for one, "not_engine", or its "category"). */
	public void setAttribute(String attribute, Object value) {
		attributes.put(attribute, value);
	}

	/** Same as setAttribute. */
	public void setProperty(String attribute, Object value) {
		setAttribute(attribute, value);
	}
}
