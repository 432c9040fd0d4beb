/*
 * Gives the curve shape and the default value that clip automation is read against.
 */
package unnamed;

/** What a clip's automation is read against: the shape of its values and the value it has without points. */
public interface ClipContext
{
    CurveShape getShape();

    double getDefaultValue();
}
