package unnamed;

/** How a clip's audio follows its warp markers. */
public enum WarpMode {
    /** Stretched between the markers, so that each plays at its beat. */
    STRETCH
}
