/*
 * Exposes a restricted thing's origin object and its curve shape.
 */
package unnamed;

/**
 * A thing restricted by another: the object it comes from and the shape it takes.
 */
public interface Restrictable
{
    ObjectSource getOrigin();

    CurveShape getShape();
}
