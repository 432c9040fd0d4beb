/*
 * Timeline item base that forwards its constructor arguments to TimelineItem, always passing false
 * for the boolean flag.
 */
package unnamed;

import java.util.List;
import com.drarovan.flt.document.core.master.MasterDocument;

public abstract class BaseTrackItem extends TimelineItem
{
    public BaseTrackItem(MasterDocument document, List tags, double begin, double end, Element parent, BaseEditor editor)
    {
        super(document, tags, begin, end, false, parent, editor);
    }
}
