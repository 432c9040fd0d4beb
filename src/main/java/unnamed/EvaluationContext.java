/*
 * Looks up a JavaScript script engine once, at construction, and hands it out for evaluation.
 */
package unnamed;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/** Where processors are evaluated: the JavaScript engine their scripts are compiled for. */
public class EvaluationContext {
    private final ScriptEngine engine;

    public EvaluationContext() {
        engine = new ScriptEngineManager().getEngineByName("javascript");
        // getEngineByName returns null when no engine of that name is registered. Failing here
        // means getEngine never returns null.
        if (engine == null)
            throw new IllegalStateException("no JavaScript engine is on the class path");
    }

    public ScriptEngine getEngine() {
        return engine;
    }
}
