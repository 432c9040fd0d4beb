/*
 * Stores only the label text, private and writable only through setText; making the value holder
 * and checking a target are left abstract for each subclass.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A model object that shows a parameter's value (see ParameterValueBase): a text it is labelled
 * with, the holder of its value, and the targets it applies to.
 */
public abstract class ParameterBase2 extends ModelRef {
    private String text;

    protected void setText(final String text) {
        this.text = text;
    }

    /** A new holder of the value this object shows. */
    protected abstract ValueHolder2 createValueHolder();

    /** Whether this object applies to target. */
    protected abstract boolean checkTarget(ModelRef target);
}
