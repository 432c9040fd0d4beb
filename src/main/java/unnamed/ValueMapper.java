/*
 * Two-way conversion; fromNormalized is the opposite direction of toNormalized.
 */
package unnamed;

/** A document's mapping of values onto the normalized scale, and back. */
public interface ValueMapper
{
    double toNormalized(double value);

    double fromNormalized(double value);
}
