/*
 * Fixes EdgeDrag to move end edges; all drag behaviour lives in the base class.
 */
package unnamed;

import java.util.List;

/** A drag of clips' ends: their starts stay (see ClipEditing.dragClipEnd). */
public final class ClipEndDrag extends ClipEditing.EdgeDrag
{
    ClipEndDrag(final List<ParameterEvent> clips, final ParameterEvent grabbed)
    {
        super(clips, grabbed, true);
    }
}
