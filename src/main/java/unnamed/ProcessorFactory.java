/*
 * The base of a library's processors: it stores the owning library and an unmodifiable copy of the
 * input names, and leaves the result type and instance creation to subclasses.
 */
package unnamed;

import java.util.List;

/**
 * A processor of a {@link ProcessorLibrary}: it names its inputs and makes instances that compute
 * a result from values given for them.
 */
public abstract class ProcessorFactory {
    final ProcessorLibrary library;
    final List<String> inputs;

    protected ProcessorFactory(final ProcessorLibrary library, final List inputs) {
        this.library = library;
        // The raw list is copied, so later changes to the caller's list are not seen, and a null
        // name throws.
        this.inputs = List.copyOf(inputs);
    }

    /** The names of the inputs, in the order an instance takes their values. */
    public List<String> getInputs() {
        return inputs;
    }

    public abstract ResultType getResultType();

    public abstract ProcessorInstance createInstance(EvaluationContext context);
}
