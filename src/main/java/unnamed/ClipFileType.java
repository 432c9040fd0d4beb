package unnamed;

/** The file kind of clip files, whatever class stands for it ({@link ClipFileKind}). */
public interface ClipFileType {
}
