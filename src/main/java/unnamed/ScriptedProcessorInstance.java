/*
 * Runs a ScriptedProcessor's compiled function on the inputs it is given, binding them to the
 * processor's input names in order.
 */
package unnamed;

import javax.script.ScriptException;

/** An instance of a ScriptedProcessor: its compiled script, run on each call. */
class ScriptedProcessorInstance implements ProcessorInstance {
    private final ScriptedProcessor processor;
    private final ScriptFunction function;

    ScriptedProcessorInstance(final ScriptedProcessor processor, final ScriptFunction function) {
        this.processor = processor;
        this.function = function;
    }

    /** A failing script is reported as an IllegalStateException that names it and keeps the cause. */
    @Override
    public Object process(final Object... inputValues) {
        try {
            return function.call(processor.getInputs(), inputValues);
        }
        catch (ScriptException cause) {
            // Turns the checked ScriptException into an unchecked one, since process declares no
            // exceptions.
            throw new IllegalStateException(processor.scriptName + ": " + cause.getMessage(), cause);
        }
    }
}
