package unnamed;

/** Puts a reference to the sample into the slot that holds another (see SampleInsertionHandler). */
final class ContentReferenceInsertion extends Insertion {
    final int flags;
    final SampleItem replaced;

    ContentReferenceInsertion(final InsertionHandlerBase handler, final Object source, final Object point,
        final int flags, final SampleItem replaced) {
        super(handler, source, point);
        this.flags = flags;
        this.replaced = replaced;
    }
}
