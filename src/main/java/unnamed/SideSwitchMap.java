/*
 * Builds a table indexed by Side ordinal that gives LEFT, RIGHT, TOP and BOTTOM the values 1 to 4.
 */
package unnamed;

// Maps side constants to the case indices of a switch statement.
class SideSwitchMap {
    /**
     * Sized to the current number of Side constants, and ordinals without an entry stay 0.
     */
    static final int[] $SwitchMap$com$drarovan$base$geom$Side = new int[com.drarovan.base.geom.Side.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            $SwitchMap$com$drarovan$base$geom$Side[com.drarovan.base.geom.Side.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$drarovan$base$geom$Side[com.drarovan.base.geom.Side.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$drarovan$base$geom$Side[com.drarovan.base.geom.Side.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$drarovan$base$geom$Side[com.drarovan.base.geom.Side.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
