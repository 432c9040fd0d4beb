/*
 * A singleton project file kind: its extension is asked of FileTypes.projectType() on each call
 * and returned in a fresh one-element array.
 */
package unnamed;

/** Project files (see com.drarovan.flt.document.file.ProjectFiles). */
public final class ProjectFileKind extends FileKind implements ProjectFileType {
    private static final ProjectFileKind INSTANCE = new ProjectFileKind();

    public static ProjectFileKind get() {
        return INSTANCE;
    }

    private ProjectFileKind() {
    }

    @Override
    public String[] getPrimaryNames() {
        return new String[] { FileTypes.projectType().extension() };
    }
}
