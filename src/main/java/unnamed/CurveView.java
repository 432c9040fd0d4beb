package unnamed;

import com.drarovan.flt.document.core.master.AutomationSet;

/**
 * The view of one automation curve: a lane of a track.
 */
public interface CurveView extends ViewHost
{
    /** The track the lane belongs to. */
    AutomationSet getAutomationSet();
}
