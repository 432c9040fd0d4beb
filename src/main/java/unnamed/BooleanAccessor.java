/*
 * Abstract pair of a public boolean getter and a protected setter on a ModelRef; subclasses supply
 * both.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * Reads and writes a boolean value of a model object; each subclass says which value of which
 * model type.
 */
public abstract class BooleanAccessor
{
    public abstract boolean getBoolean(ModelRef model);

    protected abstract void setBoolean(ModelRef model, boolean value);
}
