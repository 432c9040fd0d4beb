/*
 * Lists slice resolutions as enum constants, each with an integer code and a label, and lets each
 * constant be given a target descriptor once after creation.
 */
package unnamed;

import com.drarovan.ramona.core.EnumValue;

public enum SliceResolution implements EnumValue {

    BARS(1, "bars"),
    HALFS(2, "halfs"),
    QUARTERS(4, "quarters"),
    EIGHTH(8, "eighth"),
    SIXTEENTH(16, "sixteenth"),
    THIRTY_SECONDS(32, "thirty_seconds"),
    SIXTY_FOURTH(64, "sixty_fourth"),
    HUNDRED_TWENTY_EIGHTH(128, "hundred_twenty_eighth"),
    BEAT_MARKER(1000, "beat_marker"),
    ONSET(1001, "onset");

    private final int code;
    private final String label;
    /**
     * Enum constants are single shared objects, so this value is program-wide for each constant.
     * getTarget returns null until setSliceInPlaceMode runs.
     */
    private TargetDescriptor sliceInPlaceMode;

    SliceResolution(int code, String label) {
        assert label != null;
        assert !label.isEmpty();
        this.code = code;
        this.label = label;
    }

    @Override
    public int getIndex() {
        // Returns the code, not the ordinal: QUARTERS gives 4 and ONSET gives 1001, while their
        // ordinals are 2 and 9.
        return code;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getTypeStringId() {
        return 3540;
    }

    @Override
    public String getTypeStringKey() {
        return "float_core.slice_in_place_mode";
    }

    @Override
    public TargetDescriptor getTarget() {
        return sliceInPlaceMode;
    }

    public void setSliceInPlaceMode(TargetDescriptor sliceInPlaceMode) {
        assert sliceInPlaceMode != null;
        // The assertions allow only one assignment, and only with a non-null value.
        assert this.sliceInPlaceMode == null;   
        this.sliceInPlaceMode = sliceInPlaceMode;
    }
}
