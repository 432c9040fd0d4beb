/*
 * A processor factory that holds a script's name and source. Each time an instance is requested it
 * compiles them into a new ScriptFunction for the given evaluation context and wraps that
 * function, together with this factory, in a ScriptedProcessorInstance.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import javax.script.ScriptException;

class ScriptedProcessor extends ProcessorFactory
{
    final String scriptName;
    final String scriptSource;
    final /* synthetic */ ProcessorLibrary owner;

    /**
     * The owner is null-checked and kept separately from the library passed to the superclass. A
     * null owner throws NullPointerException after the script fields are set.
     */
    ScriptedProcessor(final ProcessorLibrary owner, final ProcessorLibrary library, final List list, final String scriptName, final String scriptSource) {
        super(library, list);
        this.scriptName = scriptName;
        this.scriptSource = scriptSource;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public ResultType getResultType() {
        return null;
    }

    /**
     * The script is compiled on every call, so script errors appear at instance creation. A
     * ScriptException is rethrown as an unchecked IllegalStateException with the original as its
     * cause.
     */
    @Override
    public ProcessorInstance createInstance(final EvaluationContext context) {
        ScriptFunction function;
        try {
            function = ScriptFunction.compile(this.scriptName, this.scriptSource, context);
        }
        catch (ScriptException cause) {
            throw new IllegalStateException(cause);
        }
        return new ScriptedProcessorInstance(this, function);
    }
}
