package unnamed;

/** The path a pointer gesture takes. */
public interface Path2 {
}
