/*
 * Declares only two abstract accessors, so each concrete track must supply its own layout group
 * and arranger.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Track;

/** A track with content of its own in the arranger and the launcher, and a layout group. */
public abstract class ContentTrack extends Track
{
    public abstract LayoutGroup getLayoutGroup();

    public abstract TrackArranger getArranger();
}
