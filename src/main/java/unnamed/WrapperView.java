/*
 * Lets a presenter reach the BaseObject panel of the wrapper that hosts it.
 */
package unnamed;

/** A track wrapper as the host of its presenters: the panel that shows the track. */
public interface WrapperView
{
    BaseObject getPanel();
}
