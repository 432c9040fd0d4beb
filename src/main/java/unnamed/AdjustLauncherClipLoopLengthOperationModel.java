/*
 * A model object with a fixed descriptor; apply sets a clip's loop end through its parameter,
 * inside a named document action.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

/**
 * An operation of the "adjust_launcher_clip_loop_length_operation" class: it sets how long a
 * launcher clip's loop is.
 */
public class AdjustLauncherClipLoopLengthOperationModel extends ModelRef {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AdjustLauncherClipLoopLengthOperation", 46);

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** Makes the clip's loop end length beats after its loop start, as one undo step. */
    public void apply(HitSource clip, double length) {
        // The end is counted from loopRegion().time(): a time of 8.0 and a length of 4.0 write
        // 12.0.
        Document.performAction(clip, "Adjust Loop Length",
                () -> clip.getLoop().getEnd().getParameter().setDoubleValue(clip.loopRegion().time() + length));
    }
}
