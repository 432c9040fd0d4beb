package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** An attribute holding a string. */
public class StringParameter extends AttributeDefinition {

	public StringParameter(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}
}
