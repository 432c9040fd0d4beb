/*
 * A handler for note settings that does nothing but keep the host it was created for.
 */
package unnamed;

/**
 * The handler that note settings install for themselves (see AbstractNoteSettings.initHandler).
 */
public class SettingsHandler
{
    private final HandlerHost host;

    public SettingsHandler(final HandlerHost host)
    {
        this.host = host;
    }
}
