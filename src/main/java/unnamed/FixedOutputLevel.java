/*
 * An OutputLevel whose level is fixed at construction and returned unchanged by getLevel.
 */
package unnamed;

/** An output level that stays at one value. */
public final class FixedOutputLevel implements OutputLevel {
    private final float level;

    public FixedOutputLevel(float level) {
        this.level = level;
    }

    public float getLevel() {
        return level;
    }
}
