package unnamed;

/** The element a range of a lane is cleared for (see BaseEditor.LaneTarget.clearRange). */
public interface ElementEditor {
}
