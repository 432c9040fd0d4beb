/*
 * Defines two mix modes, equal gain with index 0 and equal power with index 1. Each exposes its
 * numeric id as its index and its key as its label. Both share one type string id and key, and
 * each can be bound once to an owning target descriptor.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

public enum MixMode implements EnumValue {
    EQUAL_GAIN(0, "equal_gain"),
    EQUAL_POWER(1, "equal_power");

    private final int id;
    private final String key;
    /**
     * Null until setOwner is called, and returned by getTarget.
     */
    private TargetDescriptor owner;

    private MixMode(final int id, final String key) {
        assert key != null;
        assert !key.isEmpty();
        this.id = id;
        this.key = key;
    }

    @Override
    public int getIndex() {
        return this.id;
    }

    @Override
    public String getLabel() {
        return this.key;
    }

    @Override
    public int getTypeStringId() {
        return 973;
    }

    @Override
    public String getTypeStringKey() {
        return "float_common_atoms.mix_mode";
    }

    @Override
    public TargetDescriptor getTarget() {
        return this.owner;
    }

    /**
     * Assertions require a non-null owner that has not been set before; with assertions disabled,
     * a later call overwrites it. Enum constants are single shared instances, so the owner is
     * shared by every user of the constant.
     */
    public void setOwner(final TargetDescriptor owner) {
        assert owner != null;
        assert this.owner == null;
        this.owner = owner;
    }
}
