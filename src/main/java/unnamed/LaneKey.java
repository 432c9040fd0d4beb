package unnamed;

/** Names a lane of a control, such as its primary or secondary value lane. */
public record LaneKey(String name) {
}
