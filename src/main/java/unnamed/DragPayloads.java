/*
 * Singleton factory that builds drag payloads from lists of clips.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

import java.util.List;

/** Makes the payloads of drags that start in a project. */
public final class DragPayloads {
    private static final DragPayloads INSTANCE = new DragPayloads();

    public static DragPayloads instance() {
        return INSTANCE;
    }

    /**
     * A payload carrying the clips (as ClipContent), owned by the drag context; the clip the drag
     * started at and the length dragged only steer where a drop lands, which this build does not show.
     */
    public DragPayload create(List<? extends ClipContent> clips, ClipContent grabbed, double length, Display dragContext) {
        // The given display becomes the payload's TransferData owner.
        DragPayload payload = new DragPayload(dragContext);
        // Clips go in under the ClipContent key in list order; an empty list adds nothing.
        clips.forEach(clip -> payload.add(ClipContent.class, clip));
        return payload;
    }
}
