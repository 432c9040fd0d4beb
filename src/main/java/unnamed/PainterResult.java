/*
 * An immutable record of a painter's inputs. create passes its arguments unchanged to the
 * canonical constructor, so both ways of building give records that compare equal component by
 * component.
 */
package unnamed;

import java.util.List;

/** The painter of an editor's items over start..end, its range action (see BaseEditor.createRangeAction). */
public record PainterResult(Element element, List items, BaseEditor editor, double start, double end, boolean slowDrag,
        boolean allowChanges, boolean autoEditMode) implements RangeResult {

    public static PainterResult create(Element element, List items, BaseEditor editor, double start, double end,
            boolean slowDrag, boolean allowChanges, boolean autoEditMode) {
        return new PainterResult(element, items, editor, start, end, slowDrag, allowChanges, autoEditMode);
    }
}
