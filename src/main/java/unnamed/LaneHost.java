/*
 * Editors find or create a track's automation lanes through this interface: by MIDI channel,
 * control type and key, by parameter, or by clip selector. It also gives the document that clips
 * go into, the automation set, and a stream of either the arrangement's lanes or the clip lanes.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.IDocument;
import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.flt.document.core.master.AutomationSet;

import java.util.function.Consumer;
import java.util.stream.Stream;

/** What holds a track's automation lanes, as editors ask it for lanes. */
public interface LaneHost
{
    /** The lane of key of type on channel, made when missing; init is given what it automates. */
    LaneSelector getMidiLane(int channel, ControlType type, int key, Consumer init);

    /** The lane of the parameter, made when missing. */
    LaneSelector getLane(Parameter parameter);

    /** The lane of the parameter selector is, or null. */
    LaneSelector getLaneForSelector(ClipSelector selector);

    /** The document the lanes put their clips in. */
    IDocument getClipTarget();

    AutomationSet getSequencer();

    /** The automation lanes (preferArrangement), else the clip lanes. */
    Stream streamLanesOrClips(boolean preferArrangement);
}
