/*
 * Compiles a script once through a Compilable engine, then evaluates it on each call with fresh
 * bindings made from parallel lists of names and values.
 */
package unnamed;

import java.util.List;

import javax.script.Bindings;
import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

/** A script compiled once, evaluated with its inputs bound to their names. */
public final class ScriptFunction {
    private final CompiledScript script;

    private ScriptFunction(final CompiledScript script) {
        this.script = script;
    }

    /** Compiles source, named name in error messages, for the engine of context. */
    public static ScriptFunction compile(final String name, final String source, final EvaluationContext context)
        throws ScriptException {
        final ScriptEngine engine = context.getEngine();
        // The name is stored on the engine before compiling so that script errors carry it.
        engine.put(ScriptEngine.FILENAME, name);
        // The engine must implement Compilable; otherwise the cast fails.
        return new ScriptFunction(((Compilable) engine).compile(source));
    }

    /** The value of the script's last expression, with each of names bound to its value in values. */
    public Object call(final List<String> names, final Object[] values) throws ScriptException {
        // Names and values pair by position, so their counts must match; for example, two names
        // with three values throw.
        if (values.length != names.size())
            throw new IllegalArgumentException("the script takes " + names.size() + " inputs " + names + ", not "
                + values.length);
        // Fresh bindings on each call keep one call's inputs from reaching the next.
        final Bindings bindings = script.getEngine().createBindings();
        for (int i = 0; i < values.length; i++)
            bindings.put(names.get(i), values[i]);
        return script.eval(bindings);
    }
}
