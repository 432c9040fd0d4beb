/*
 * Slot insertion for one sample; it adds nothing to SlotInsertion and passes all its arguments
 * straight through.
 */
package unnamed;

/** Replaces the sample a slot holds with the one sample of the content (see SampleInsertionHandler). */
final class SingleSampleInsertion extends SlotInsertion {
    SingleSampleInsertion(final InsertionHandlerBase handler, final Object source, final Object point,
        final SampleComponent component) {
        super(handler, source, point, component);
    }
}
