package unnamed;

/**
 * The descriptor level of automation data on the clipboard (see ObservableStringValue).
 */
public interface ValueFactory
{
}
