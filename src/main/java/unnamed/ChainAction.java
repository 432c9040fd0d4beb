/*
 * Adds nothing to HostAction, and its constructor only hands the owner to the superclass.
 */
package unnamed;

import com.drarovan.ramona.core.HostAction;

/**
 * An action of a chain container, recorded as a change of its host's action field.
 */
public class ChainAction extends HostAction
{
    public ChainAction(final ActionOwner owner)
    {
        super(owner);
    }
}
