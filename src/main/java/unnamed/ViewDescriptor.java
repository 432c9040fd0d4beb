package unnamed;

/** Describes one of the application's views. */
public interface ViewDescriptor {
}
