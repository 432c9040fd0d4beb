/*
 * A static helper only; of turns a null target into a null level instead of failing.
 */
package unnamed;

/** The levels of output targets. */
public final class OutputLevels {
    private OutputLevels() {
    }

    /** The level the target plays at; no target has no level. */
    public static OutputLevel of(OutputTarget target) {
        return target == null ? null : target.outputLevel();
    }
}
