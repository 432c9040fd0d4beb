package unnamed;

/**
 * The toolbar of the side browser, as a model object (see SideBrowserToolbarWidget).
 */
public class SideBrowserToolbar extends BrowserWidgetBase
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        return getWidget();
    }
}
