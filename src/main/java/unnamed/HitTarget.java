/*
 * Lets the context of a lane group report its item host and the span it covers, in beats.
 */
package unnamed;

/** The context of a lane group: it knows the host of its items. */
public interface HitTarget
{
    ItemHost getHost();

    /** Where the target starts, in beats. */
    double startPosition();

    /** How long the target lasts, in beats. */
    double duration();
}
