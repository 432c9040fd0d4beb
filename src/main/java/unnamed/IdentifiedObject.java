/*
 * Adds a UUID slot to a model reference, which subclasses set through assignId.
 */
package unnamed;

import java.util.UUID;

import com.drarovan.ramona.core.ModelRef;

/**
 * A model object that carries a unique id of its own, given to it once.
 */
public abstract class IdentifiedObject extends ModelRef
{
    private UUID uniqueId;

    /**
     * Overwrites any id set earlier.
     */
    protected void assignId(final UUID id)
    {
        uniqueId = id;
    }
}
