package unnamed;

/** A widget whose divider can be dragged. */
public interface SplitterHost {
}
