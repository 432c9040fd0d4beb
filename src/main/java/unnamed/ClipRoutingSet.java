/*
 * Pairs a detail editor's mode with a supplier of its lane count. The count is asked of the
 * supplier on every getCount call, so it follows the editor as lanes come and go. The constructor
 * is package-private, so sets are only made within this package.
 */
package unnamed;

import java.util.function.IntSupplier;

/** The lanes of one mode of a detail editor: the notes of its tracks, or their automation lanes. */
public final class ClipRoutingSet implements ClipRouting
{
    /** What a detail editor's lanes edit. */
    public enum Mode
    {
        NOTES,
        AUTOMATION;

        public boolean isAutomation()
        {
            return this == AUTOMATION;
        }
    }

    private final Mode mode;
    private final IntSupplier count;

    ClipRoutingSet(final Mode mode, final IntSupplier count)
    {
        this.mode = mode;
        this.count = count;
    }

    public Mode getMode()
    {
        return mode;
    }

    /** How many lanes the set shows now. */
    public int getCount()
    {
        // Not stored: each call runs the supplier again.
        return count.getAsInt();
    }
}
