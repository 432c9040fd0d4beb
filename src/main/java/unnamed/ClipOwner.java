package unnamed;

/** What holds clips: a track. */
public interface ClipOwner {
}
