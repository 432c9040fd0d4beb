/*
 * A name-keyed registry of processors, kept in insertion order, where scripts become processors.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The processors by name; a script added here becomes a ScriptedProcessor of this library. */
public class ProcessorLibrary {
    private final Map<String, ProcessorFactory> processors = new LinkedHashMap<>();

    /** A processor whose instances evaluate source, in JavaScript, with the inputs bound to their names. */
    public ProcessorFactory addScript(final String name, final List<String> inputs, final String source) {
        final ProcessorFactory processor = new ScriptedProcessor(this, this, inputs, name, source);
        // A second script under the same name replaces the first but keeps the first one's
        // position in iteration order; the new processor is returned either way.
        processors.put(name, processor);
        return processor;
    }

    /** The processor of that name, or null. */
    public ProcessorFactory get(final String name) {
        return processors.get(name);
    }
}
