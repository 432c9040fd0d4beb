/*
 * One callback, apply, given the lane target and the start and end of the range.
 */
package unnamed;

/** What is applied to a lane over a range once an edit has trimmed its items. */
public interface RangeAction {
    void apply(BaseEditor.LaneTarget lane, double start, double end);
}
