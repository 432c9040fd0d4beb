package unnamed;

/**
 * The descriptor of a settings object seen as a typed object (see SettingsHolder).
 */
public interface TypedDescriptor
{
}
