package unnamed;

import java.util.List;

/** A timeline of clips: the clips, in order. */
public interface TimelineClipModel extends TimelineModel, List<ParameterEvent> {
}
