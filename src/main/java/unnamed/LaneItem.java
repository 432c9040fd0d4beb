/*
 * One point-valued item in a lane group: it reports its index, neighbours, location and whether it
 * sits in a clip, and the playback, track info, curve and settings sources it draws on.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.document.core.iface.TrackInfoView;

/**
 * An item of a lane: it has a place among the items of its lane group and a point value.
 */
public interface LaneItem
{
    boolean isInClipContainer();

    int getIndexInGroup();

    double getPointValue();

    void setPointValue(double value);

    boolean isLast();

    boolean isFirst();

    LaneItem getPrevious();

    LaneItem getNext();

    LaneGroup getLaneGroup();

    DoublePoint getLocation();

    PlaybackSource getPlaybackSource();

    TrackInfoView getTrackInfoView();

    CurveProvider getCurveProvider();

    SettingsSource getSettingsSource();
}
