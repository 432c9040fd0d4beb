package unnamed;

/**
 * The type ScanListener extends. Declares no members.
 */
public interface ScanCallback
{
}
