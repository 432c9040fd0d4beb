/*
 * Defines boolean attributes, each being a name plus getter and setter lambdas over Object that
 * are handed to AttributeDefinition. The id-based constructors route those lambdas through an
 * owner. Each lambda casts the object to the owner's model type and casts the written value to
 * Boolean. The lambdas run only when the attribute is read or written, so a wrong object type
 * fails then, not at construction.
 */
package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.drarovan.ramona.core.ModelNode;

/** An attribute holding a boolean. */
public class BooleanParameter2 extends AttributeDefinition {

	/**
	 * Takes the getter and setter as given, with no casts added.
	 */
	public BooleanParameter2(String name, Function<Object, Object> getter, BiConsumer<Object, Object> setter) {
		super(name, getter, setter);
	}

	/**
	 * The boolean parameter with this id of owner's class: its value is read and set on an object
	 * through owner, by the id. The default and the flags are the class's own concern.
	 */
	public BooleanParameter2(String name, int id, ParameterKeySink owner, boolean defaultValue, int flags) {
		// Both lambdas capture owner and id, so every read and write goes through the same owner
		// with the same id.
		super(name, o -> owner.getBoolean((ModelNode) o, id), (o, v) -> owner.storeBoolean((ModelNode) o, id, (Boolean) v));
	}

	/**
	 * The flag with this id of owner's class, read and written on an object through owner's flag
	 * routing (readFlag, writeFlag).
	 */
	public BooleanParameter2(String name, int id, ModelDescriptor owner, boolean defaultValue, int flags) {
		// Same pattern as above, but the object is cast to BaseObject and the owner's flag methods
		// are used.
		super(name, o -> owner.readFlag((BaseObject) o, id), (o, v) -> owner.writeFlag((BaseObject) o, id, (Boolean) v));
	}

	/**
	 * The boolean setting with this id of owner's panels, read and written on a panel through owner,
	 * by the id.
	 */
	public BooleanParameter2(String name, int id, AbstractImportDialog owner, boolean defaultValue, int flags) {
		super(name, o -> owner.getPanelBoolean((RekordboxImportPanel) o, id),
				(o, v) -> owner.applyPanelBoolean((RekordboxImportPanel) o, id, (Boolean) v));
	}
}
