package unnamed;

/** A device loaded from a preset. */
public interface PresetDevice
{
}
