/*
 * Sets a ClipSource2 value to the value read at construction plus the drag delta.
 */
package unnamed;

class ValueDragHelper {

    private final ClipSource2 source;
    private final double startValue;

    public ValueDragHelper(ClipSource2 clipSource) {
        source = clipSource;

        startValue = clipSource.getValue();
    }


    /**
     * delta is the total since construction, not per event: a start of 10 with deltas 3 then 5
     * gives 13 then 15.
     */
    public void onDrag(double delta) {

        double value = startValue + delta;
        source.setValue(value);
    }
}
