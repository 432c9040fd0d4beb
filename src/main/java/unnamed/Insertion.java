/*
 * Holds the handler, source and point for subclasses, which read the protected fields directly.
 * Nothing here checks any of the three for null.
 */
package unnamed;

/**
 * An insertion of clipboard content at a point, as the content's handler offers it (see
 * SampleInsertionHandler): the handler, the content source it is for and the point.
 */
public abstract class Insertion {
    protected final InsertionHandlerBase handler;
    protected final Object source;
    protected final Object point;

    protected Insertion(final InsertionHandlerBase handler, final Object source, final Object point) {
        this.handler = handler;
        this.source = source;
        this.point = point;
    }
}
