/*
 * Implementations call the consumer once per name and value pair they export.
 */
package unnamed;

import java.util.function.BiConsumer;

/** Something that hands its values, each under its name, to a consumer. */
public interface ValueExporter {
    void exportValues(boolean flag, BiConsumer<String, Object> consumer);
}
