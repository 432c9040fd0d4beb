/*
 * A lane-item view of an automation point whose neighbours are views too, so a walk along
 * getPrevious and getNext stays in this type.
 */
package unnamed;

/** An automation point as a lane item: its time, its neighbours, and copies of it. */
public interface AutomationPointView extends LaneItem, SequenceEvent
{
    double getPosition();

    @Override
    AutomationPointView getPrevious();

    @Override
    AutomationPointView getNext();

    /** A new point at position on the way from this point to next (see AutomationPoint.createCopy). */
    AutomationPointView copyWith(AutomationPointView next, double position, CurveShape shape);
}
