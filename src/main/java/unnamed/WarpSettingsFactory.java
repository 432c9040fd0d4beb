/*
 * Stateless: each create gives a new factory and each build a new settings object.
 */
package unnamed;

/** Makes the warp settings a clip's audio is loaded with: in beats. */
public final class WarpSettingsFactory {
    private WarpSettingsFactory() {
    }

    public static WarpSettingsFactory create() {
        return new WarpSettingsFactory();
    }

    /** Settings that place the audio by beats; the flags choose analyses this build does not have. */
    public WarpSettings build(boolean detectTempo, boolean detectOnsets, boolean keepPitch) {
        // Returns a fresh object on every call, with an empty marker list and no segment.
        return WarpSettings.create(TimeUnit.BEATS);
    }
}
