/*
 * Holds the immutable placement shared by timeline items: document, tags, beat range, flag, parent
 * element and editor, all fixed in the constructor and read directly by subclasses.
 */
package unnamed;

import java.util.List;
import com.drarovan.flt.document.core.master.MasterDocument;

/**
 * An item on a timeline, from begin to end in beats, in its document, under its parent element and
 * shown in its editor; tags name what it is.
 */
public abstract class TimelineItem {
    protected final MasterDocument document;
    protected final List tags;
    protected final double begin;
    protected final double end;
    /** The fifth argument, false for a track item (BaseTrackItem). */
    protected final boolean flag;
    protected final Element parent;
    protected final BaseEditor editor;

    /**
     * Stores the arguments as given; begin and end are not checked against each other.
     */
    protected TimelineItem(MasterDocument document, List tags, double begin, double end, boolean flag, Element parent,
            BaseEditor editor) {
        this.document = document;
        this.tags = tags;
        this.begin = begin;
        this.end = end;
        this.flag = flag;
        this.parent = parent;
        this.editor = editor;
    }
}
