package unnamed;

/** The editor that a timeline item is shown and edited in (TimelineItem). */
public interface BaseEditor {
}
