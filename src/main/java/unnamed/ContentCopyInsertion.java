/*
 * Adds nothing to ContentInsertion but its own type; all five arguments, the replaced sample
 * included, go to the base unchanged.
 */
package unnamed;

/** Puts a copy of the sample into the slot that holds another (see SampleInsertionHandler). */
final class ContentCopyInsertion extends ContentInsertion {
    ContentCopyInsertion(final InsertionHandlerBase handler, final Object source, final Object point, final int flags,
        final SampleItem replaced) {
        super(handler, source, point, flags, replaced);
    }
}
