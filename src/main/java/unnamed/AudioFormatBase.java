/*
 * Subclasses supply the extensions, MIME types and description. getPrimaryNames passes the
 * extensions to FileKind unchanged.
 */
package unnamed;

/**
 * A kind of audio file: the file extensions (without the dot) and MIME types it goes by, and a
 * description to show. Its extensions are the names a file kind is detected by.
 */
public abstract class AudioFormatBase extends FileKind {
    public abstract String[] getExtensions();

    public abstract String[] getMimeTypes();

    public abstract String getDescription();

    @Override
    public String[] getPrimaryNames() {
        return getExtensions();
    }
}
