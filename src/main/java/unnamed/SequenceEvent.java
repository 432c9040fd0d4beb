package unnamed;

/** An event on one of a sequence's lanes: an automation point, an audio file placed in a clip ... */
public interface SequenceEvent {
}
