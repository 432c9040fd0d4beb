package unnamed;

/** A component that picks one of its rows (SignalRow). */
public interface RowNode {
}
