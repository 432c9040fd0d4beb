/*
 * Passes the clips and the grabbed clip to EdgeDrag together with false, which is all that sets it
 * apart from its base.
 */
package unnamed;

import java.util.List;

/** A drag of clips' starts: their ends stay (see ClipEditing.dragClipStart). */
public final class ClipStartDrag extends ClipEditing.EdgeDrag
{
    ClipStartDrag(final List<ParameterEvent> clips, final ParameterEvent grabbed)
    {
        super(clips, grabbed, false);
    }
}
