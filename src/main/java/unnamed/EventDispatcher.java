/*
 * A callback that passes a document event on to an owner object.
 */
package unnamed;

/** What hands an event of a track's document on to its owner widget, or to whoever handles it first. */
public interface EventDispatcher
{
    void dispatchEvent(DocEvent event, BaseObject owner);
}
