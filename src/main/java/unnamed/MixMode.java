package unnamed;

import com.drarovan.ramona.core.EnumConstant;

public enum MixMode implements EnumConstant {
    EQUAL_GAIN(0, "equal_gain"),
    EQUAL_POWER(1, "equal_power");

    private final int id;
    private final String key;
    private EnumSpec owner;

    /**
     * Ids are given explicitly, so reordering the constants does not change getId.
     */
    private MixMode(final int id, final String key) {
        assert key != null;
        assert !key.isEmpty();
        this.id = id;
        this.key = key;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public int getTypeId() {
        return 973;
    }

    @Override
    public String getTypeName() {
        return "float_common_atoms.mix_mode";
    }

    @Override
    public EnumSpec getSpec() {
        return this.owner;
    }

    /**
     * Set once only. A second call fails the assertion when assertions are enabled, and getSpec
     * returns null until it is set.
     */
    public void setOwner(final EnumSpec owner) {
        assert owner != null;
        assert this.owner == null;
        this.owner = owner;
    }
}
