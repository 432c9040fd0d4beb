package unnamed;

import com.drarovan.flt.document.core.iface.Parameter;

/** The automation panel of a track: whether it is shown, and the parameter it was last asked to show. */
public class PanelState
{
    private boolean visible;
    private Parameter revealed;

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(final boolean visible)
    {
        this.visible = visible;
    }

    /** Brings the parameter's lane into view in the panel. */
    public void reveal(final Parameter parameter)
    {
        revealed = parameter;
    }

    public Parameter getRevealed()
    {
        return revealed;
    }
}
