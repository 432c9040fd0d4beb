package unnamed;

/** A point of the screen, in pixels. */
public record ScreenPoint(int x, int y)
{
}
