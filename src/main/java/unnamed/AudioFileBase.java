package unnamed;

/** Something that can be placed in a layout as a whole: a dialog's content or a splitter's pane. */
public interface AudioFileBase {
}
