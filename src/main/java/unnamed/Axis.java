package unnamed;

/** The time axis the services hand out. */
public interface Axis {
}
