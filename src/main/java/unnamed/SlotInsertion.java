/*
 * Base for insertions that target a sampler slot; it adds the sample component to Insertion's
 * handler, source and point.
 */
package unnamed;

/** Puts the one sample of the content into a sampler's slot. */
abstract class SlotInsertion extends Insertion {
    /**
     * The component the sample goes into, fixed at construction.
     */
    final SampleComponent component;

    SlotInsertion(final InsertionHandlerBase handler, final Object source, final Object point,
        final SampleComponent component) {
        super(handler, source, point);
        this.component = component;
    }
}
