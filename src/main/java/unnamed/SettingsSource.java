package unnamed;

/** Settings a lane item reads. */
public interface SettingsSource
{
}
