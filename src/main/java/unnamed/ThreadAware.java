/*
 * One question: whether the caller runs on the owner's event dispatch thread.
 */
package unnamed;

/**
 * Something that belongs to one event thread.
 */
public interface ThreadAware
{
    boolean isEventDispatchThread();
}
