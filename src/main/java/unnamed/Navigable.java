/*
 * Two commands move one step either way through a history.
 */
package unnamed;

/** Steps back and forward through a history. */
public interface Navigable
{
    void stepForward();

    void stepBack();
}
