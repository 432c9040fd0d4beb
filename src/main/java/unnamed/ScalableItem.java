/*
 * A lane item whose scale can be read and set.
 */
package unnamed;

/**
 * A lane item with a scale, which ScaledParameter shifts.
 */
public interface ScalableItem
{
    double getScale();

    void setScale(double scale);
}
