package unnamed;

/**
 * How a browser item matches a filter.
 */
public enum MatchKind
{
    /** A directory in which some of the files match. */
    MATCHES_SOME_FILES_IN_DIRECTORY
}
