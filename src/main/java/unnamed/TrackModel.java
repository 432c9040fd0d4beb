/*
 * Gives automation editing one track's view: its parameters, its shown lanes and its joker lane.
 * It also lets callers set which parameter the timeline shows and look up a parameter's automation
 * lane.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.ParameterId;

/**
 * A track as the automation editing sees it: its parameters, the lanes it shows and its joker
 * lane, the lane that follows the parameter the lane list targets.
 */
public interface TrackModel
{
    SelectionItem.Parameters getParameters();

    /**
     * The lane list whose targeted parameter the joker lane follows.
     */
    SelectionItem.LaneList getLaneList();

    SelectionItem.Joker getJoker();

    /** The parameter whose automation the track's timeline shows. */
    void setTimeline(ButtonRef timeline);

    /** The automation lane of the parameter with the id (made the first time it is asked for). */
    AutomationLane findLane(ParameterId parameter);
}
