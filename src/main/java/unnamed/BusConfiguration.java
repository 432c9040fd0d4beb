package unnamed;

/**
 * An audio bus as the preferences configure it.
 */
public interface BusConfiguration {
}
