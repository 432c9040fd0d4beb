package unnamed;

/** What a stroke is drawn with. */
public interface Brush {
}
