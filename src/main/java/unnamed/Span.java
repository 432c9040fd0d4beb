package unnamed;

/** A stretch of an editor's time, in beats: from start to end. */
public record Span(double start, double end)
{
}
