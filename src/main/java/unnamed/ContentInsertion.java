/*
 * Carries the flags and the sample being replaced alongside the base insertion's handler, source
 * and point. The fields are package-private and final, so subclasses in this package read them
 * directly.
 */
package unnamed;

/** Puts a sample into a slot that holds another, as the flags say: by reference or as a copy. */
abstract class ContentInsertion extends Insertion {
    final int flags;
    final SampleItem replaced;

    ContentInsertion(final InsertionHandlerBase handler, final Object source, final Object point, final int flags,
        final SampleItem replaced) {
        super(handler, source, point);
        this.flags = flags;
        this.replaced = replaced;
    }
}
