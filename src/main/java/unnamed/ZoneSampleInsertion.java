/*
 * Holds what a zone sample insertion needs: the handler, source and point go to Insertion, while
 * the options, target sample and zone, and whether samples go in as references, are kept here.
 */
package unnamed;

/** Inserts the content's samples at a sample of a multisample's zone (see SampleInsertionHandler). */
final class ZoneSampleInsertion extends Insertion {
    final InsertOptions options;
    final SampleItem sample;
    final SampleZone zone;
    final boolean asReference;

    ZoneSampleInsertion(final InsertionHandlerBase handler, final Object source, final Object point,
        final InsertOptions options, final SampleItem sample, final SampleZone zone, final boolean asReference) {
        super(handler, source, point);
        this.options = options;
        this.sample = sample;
        this.zone = zone;
        this.asReference = asReference;
    }
}
