/*
 * Passes the handler, source, point, flags and replaced sample item unchanged to ContentInsertion;
 * only its type sets it apart.
 */
package unnamed;

/** Puts a reference to the sample into the slot that holds another (see SampleInsertionHandler). */
final class ContentReferenceInsertion extends ContentInsertion {
    ContentReferenceInsertion(final InsertionHandlerBase handler, final Object source, final Object point,
        final int flags, final SampleItem replaced) {
        super(handler, source, point, flags, replaced);
    }
}
