/*
 * Carries the document format version a session reads and writes in, fixed when it is constructed.
 */
package unnamed;

/**
 * What a session runs in: the version of the document format its documents are read and written
 * in.
 */
public final class SessionContext
{
    private final int version;

    public SessionContext(final int version)
    {
        this.version = version;
    }

    public int getVersion()
    {
        return version;
    }
}
