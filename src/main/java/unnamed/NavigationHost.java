package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** The owner of a navigation history: it records its current state into it. */
public abstract class NavigationHost extends ModelRef
{
    /** Inserts an entry for the current state into the history. */
    public abstract void recordCurrent();
}
