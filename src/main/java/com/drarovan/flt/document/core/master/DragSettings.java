/*
 * Supplies the lane track and point-free default value that an automation-inserting drag needs.
 */
package com.drarovan.flt.document.core.master;

import unnamed.LaneTrack;

/** What a drag that inserts automation works against: the lane's track and the value it has without points. */
public interface DragSettings
{
    LaneTrack getLaneTrack();

    double getDefaultValue();
}
