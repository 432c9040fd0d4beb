/*
 * Declares activateAll, with no arguments and no result.
 */
package unnamed;

/** What makes its parts active on request. */
public interface Activatable
{
    void activateAll();
}
