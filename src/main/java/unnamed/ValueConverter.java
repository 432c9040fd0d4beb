package unnamed;

/** Converts the values of lane items for display. */
public interface ValueConverter
{
}
