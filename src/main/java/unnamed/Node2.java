package unnamed;

/** A node of what a search runs over. */
public interface Node2 {
}
