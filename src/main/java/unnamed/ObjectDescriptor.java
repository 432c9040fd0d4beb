package unnamed;

/**
 * The descriptor of a settings object seen as a model object (see SettingsHolder).
 */
public interface ObjectDescriptor
{
}
