/*
 * Static factories that wrap a clip or a note expression type in a RangeSource. The source is held
 * as Object, so a user tells the two kinds apart by type.
 */
package unnamed;

/** Makes range sources. */
public final class RangeSources {
    private RangeSources() {
    }

    public static RangeSource forClip(ParameterEvent clip) {
        return new RangeSource(clip);
    }

    public static RangeSource forExpressionType(NoteExpressionType type) {
        return new RangeSource(type);
    }
}
