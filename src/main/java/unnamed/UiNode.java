package unnamed;

/** A node of a device or track tree, as the describers walk it. */
public interface UiNode {
}
