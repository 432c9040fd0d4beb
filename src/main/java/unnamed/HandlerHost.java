package unnamed;

/**
 * Note settings that a SettingsHandler works for (see AbstractNoteSettings.initHandler).
 */
public interface HandlerHost
{
}
