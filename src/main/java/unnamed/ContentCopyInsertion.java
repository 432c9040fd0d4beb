package unnamed;

/** Puts a copy of the sample into the slot that holds another (see SampleInsertionHandler). */
final class ContentCopyInsertion extends Insertion {
    final int flags;
    final SampleItem replaced;

    ContentCopyInsertion(final InsertionHandlerBase handler, final Object source, final Object point,
        final int flags, final SampleItem replaced) {
        super(handler, source, point);
        this.flags = flags;
        this.replaced = replaced;
    }
}
