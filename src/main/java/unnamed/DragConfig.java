package unnamed;

/** How an editor's drag region is set up (see BaseEditor.createDragRegion). */
public interface DragConfig {
}
