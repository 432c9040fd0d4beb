/*
 * Static factory with no instances; create hands all its arguments unchanged to a new
 * ItemRangeResult.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ModelRef;

/** Makes the drag regions of an editor. */
public final class DragRegions {
    /**
     * The constructor is private, so the class can never be instantiated.
     */
    private DragRegions() {
    }

    public static ItemRangeResult create(double start, double end, List items, ModelRef modelRef, Element element,
            BaseEditor editor, DragConfig dragConfig) {
        return new ItemRangeResult(start, end, items, modelRef, element, editor, dragConfig);
    }
}
