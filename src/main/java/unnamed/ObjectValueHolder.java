/*
 * Sets and gets the one source reference that a model object holds.
 */
package unnamed;

/**
 * A model object holding a reference to a source (see AbstractObjectParameter).
 */
public interface ObjectValueHolder
{
    void setValueRef(SourceRef value);

    SourceRef getValueRef();
}
