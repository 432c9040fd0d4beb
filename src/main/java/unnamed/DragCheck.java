package unnamed;

/** The question whether a gesture may start a drag (AbstractGesture.isDragEnabled). */
public interface DragCheck {
}
