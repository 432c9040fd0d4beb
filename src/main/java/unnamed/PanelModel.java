package unnamed;

/**
 * A view shown as a panel (see PanelDescriptor).
 */
public abstract class PanelModel extends ViewModel
{
}
