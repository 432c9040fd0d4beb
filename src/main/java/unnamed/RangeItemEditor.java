/*
 * Two callbacks, one after the start moved and one after the end moved, each given the edit target
 * and the element.
 */
package unnamed;

/** A range item that brings its lane up to date after its start or end moved. */
public interface RangeItemEditor {
    void updateStart(EditTarget target, Element element);

    void updateEnd(EditTarget target, Element element);
}
