package unnamed;

/** The file kind of project files, whatever class stands for it ({@link ProjectFileKind}). */
public interface ProjectFileType {
}
