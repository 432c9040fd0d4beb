/*
 * Lists three note editor parameters, each with a fixed index and key, and the key also serves as
 * the label. All of them share one type string id and key. The owner target starts out null, can
 * be set once through setOwner (a rule enforced by assertions) and is returned by getTarget.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

/**
 * Enum for note editor parameters
 */
public enum NoteEditParameter implements EnumValue {

	/**
	 * The note velocity parameter
	 */
	VELOCITY(0, "velocity"),

	/**
	 * The note release velocity parameter
	 */
	RELEASE_VELOCITY(1, "release_velocity"),

	/**
	 * The note chance parameter
	 */
	CHANCE(2, "chance");

	private final int index;
	private final String key;
	/**
	 * Enum constants exist once per class loader, so this owner is shared state that every user of
	 * the constant sees.
	 */
	private TargetDescriptor owner;

	NoteEditParameter(int index, String key) {
		assert key != null;
		assert !key.isEmpty();

		this.index = index;
		this.key = key;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public String getLabel() {
		return key;
	}

	@Override
	public int getTypeStringId() {
		return 4132;
	}

	@Override
	public String getTypeStringKey() {
		return "float_core.note_edit_parameter";
	}

	@Override
	public TargetDescriptor getTarget() {
		return owner;
	}

	public void setOwner(TargetDescriptor owner) {
		assert owner != null;
		// This assertion stops a second owner from replacing the first.
		assert this.owner == null;
		this.owner = owner;
	}
}
