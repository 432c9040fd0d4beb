/*
 * Holds only a visibility flag. setVisible stores it without notifying anyone, and isVisible reads
 * it back unchanged.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Parameter;

/** The automation panel of a track: whether it is shown. */
public class PanelState
{
    private boolean visible;

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(final boolean visible)
    {
        this.visible = visible;
    }

    /** Brings the parameter's lane into view in the panel; no view of the panel is built, so it keeps nothing. */
    public void reveal(final Parameter parameter)
    {
    }
}
