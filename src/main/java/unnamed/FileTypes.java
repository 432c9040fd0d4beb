/*
 * Holds the program's file kinds as shared FileType records; the project kind is made once, and
 * records with the same extension are equal anyway.
 */
package unnamed;

/**
 * The kinds of file the program reads and writes.
 */
public final class FileTypes {
    private static final FileType PROJECT = new FileType("bwproject");

    private FileTypes() {
    }

    /** Project files (see com.drarovan.flt.document.file.ProjectFiles). */
    public static FileType projectType() {
        return PROJECT;
    }

    /** A kind of file: its file name extension, without the dot. */
    public record FileType(String extension) {
    }
}
