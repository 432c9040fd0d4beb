/*
 * Model object for the side browser toolbar; its descriptor is the widget returned by getWidget.
 */
package unnamed;

/**
 * The toolbar of the side browser, as a model object (see SideBrowserToolbarWidget).
 */
public class SideBrowserToolbar extends BrowserWidgetBase
{
    /** The toolbar of a side browser over the model. */
    public static SideBrowserToolbar create(final BrowserModelBase model)
    {
        // Each call builds a fresh toolbar.
        return new SideBrowserToolbar();
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return getWidget();
    }
}
