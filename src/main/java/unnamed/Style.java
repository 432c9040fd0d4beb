package unnamed;

/** The style a {@link StyleSource} supplies. */
public interface Style {
}
