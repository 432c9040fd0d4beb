package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** An attribute holding a boolean. */
public class BooleanParameter2 extends AttributeDefinition {

	public BooleanParameter2(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}
}
