package unnamed;

/** What a new cue marker is given: its name and its colour. */
public record CueMarkerProperties(String name, TrackColor color)
{
}
