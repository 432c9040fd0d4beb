package unnamed;

/** A clip as what a drag carries: where it starts and how long it lasts on its timeline, in beats. */
public interface ClipContent extends ClipEvent {
    double getLength();
}
