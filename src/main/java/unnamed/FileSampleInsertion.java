/*
 * A slot insertion for one sample file; it adds nothing to SlotInsertion and only passes its
 * arguments on.
 */
package unnamed;

/** Puts the one sample file of the content into an empty slot (see SampleInsertionHandler). */
final class FileSampleInsertion extends SlotInsertion {
    FileSampleInsertion(final InsertionHandlerBase handler, final Object source, final Object point,
        final SampleComponent component) {
        super(handler, source, point, component);
    }
}
