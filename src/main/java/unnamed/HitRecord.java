/*
 * Bundles a hit test's findings into one immutable record; create is a static factory that passes
 * each argument unchanged to the canonical constructor, with no checks.
 */
package unnamed;

/** What a hit test found: a point, the part of it that was hit, and where. */
public record HitRecord(AutomationPoint point, int part, HitTarget target, HitContext context, HitSource source,
    Element element)
{
    public static HitRecord create(final AutomationPoint point, final int part, final HitTarget target,
        final HitContext context, final HitSource source, final Element element)
    {
        return new HitRecord(point, part, target, context, source, element);
    }
}
