/*
 * Takes its whole configuration in one call, from the kind to a list of option strings.
 */
package unnamed;

import java.util.List;

/** An item that takes its kind, name, label, colour, flags and options from a configuration. */
public interface Configurable {
    void configure(String kind, String name, String label, Color color, int flags, List<String> options);
}
