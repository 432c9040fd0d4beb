package unnamed;

/**
 * The application's context for its views: it holds the default view registry, whose entries a
 * registry copies for the views a document does not set.
 */
public final class AppContext
{
    private static final AppContext INSTANCE = new AppContext();

    private ViewRegistry defaultViewRegistry;

    private AppContext()
    {
    }

    public static AppContext get()
    {
        return INSTANCE;
    }

    public synchronized ViewRegistry getDefaultViewRegistry()
    {
        if (defaultViewRegistry == null)
            defaultViewRegistry = ViewRegistry.create();
        return defaultViewRegistry;
    }
}
