package unnamed;

/** The timeline of a note source: both its model and the reference to it. */
public interface Timeline extends TimelineModel, TimelineRef {
}
