/*
 * Pairs the hit widget, passed to HitResult, with the SplitterHost whose divider it hit.
 */
package unnamed;

/** A hit on the divider of a splitter. */
public class SplitterHitResult extends HitResult {
    private final SplitterHost host;

    public SplitterHitResult(final BaseObject widget, final SplitterHost host) {
        super(widget);
        this.host = host;
    }

    public SplitterHost getHost() {
        return host;
    }
}
