package unnamed;

/**
 * An object that notes come from, such as a device chain's note source (see SourceEditor).
 */
public interface NoteSource extends Source
{
}
