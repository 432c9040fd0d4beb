package unnamed;

/** What the arranger's editor shows. */
public interface ArrangerEditorSelection extends ClipLauncherEditorSelection {
}
