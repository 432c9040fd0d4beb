package unnamed;

/** A lane of note ranges, the lanes an AbstractRangeEditor edits. */
public interface NoteRange extends BaseEditor.LaneTarget {
}
