package unnamed;

/** The settings of a lane group's chain. */
public interface ChainSettings extends SettingsSource
{
}
