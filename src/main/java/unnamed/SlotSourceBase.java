/*
 * Base for slot sources. It stores the model and the details of its creation, remembers which slot
 * it is assigned to, and leaves subclasses to compute the clips and the length.
 */
package unnamed;

import com.drarovan.ramona.core.ClipValue;
import com.drarovan.ramona.core.ModelRef;

/**
 * A source a slot can be assigned: a model of one kind, made in one session of the program, that
 * gives the slot the clips it plays and their length.
 */
public abstract class SlotSourceBase
{
    private final Localizer owner;
    private final ModelRef model;
    private final String sessionId;
    private final int kind;
    /**
     * The slot most recently assigned, or null after any unassignment.
     */
    private ModelRef assignedTo;

    protected SlotSourceBase(final Localizer owner, final ModelRef model, final String sessionId, final int kind)
    {
        this.owner = owner;
        this.model = model;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    public ModelRef getModel()
    {
        return model;
    }

    /** Told when the source is assigned to the slot modelRef, or taken from it. */
    protected void onAssigned(final ModelRef modelRef, final boolean assigned)
    {
        // Unassigning clears the field, whichever slot is passed.
        assignedTo = assigned ? modelRef : null;
    }

    /** The clips the source plays. */
    protected abstract ClipValue computeValue();

    /** How long the source plays, in whole beats. */
    protected abstract long computeLength();
}
