package unnamed;

/** Makes the modes a mode change listener applies. */
public interface ModeFactory
{
}
