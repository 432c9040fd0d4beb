package unnamed;

/**
 * The object a RestrictedSource is based on: both its origin and its shape. Declares no members.
 */
public interface RestrictionSource extends ObjectSource, CurveShape
{
}
