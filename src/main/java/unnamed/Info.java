package unnamed;

/** A model class's type information, as a panel reads it. */
public interface Info {
}
