package unnamed;

/** The model of a timeline that events are laid out on. */
public interface TimelineModel {
}
