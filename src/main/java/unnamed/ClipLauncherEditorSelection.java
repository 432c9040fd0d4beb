package unnamed;

/** What an editor of clips shows; a grid of clip content is built in one. */
public interface ClipLauncherEditorSelection {
}
