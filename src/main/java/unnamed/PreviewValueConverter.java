/*
 * An identity converter: values pass to and from normalized form unchanged, and the normalized
 * distance is the plain difference, so 0.2 to 0.5 gives 0.3.
 */
package unnamed;

/**
 * Converts values with the data of a file preview. No preview data holds a mapping of values, so
 * a preview's values are already normalized: each value maps onto itself.
 */
public record PreviewValueConverter(Object previewData) implements ValueConverter
{
    @Override
    public double toNormalized(final double modValue)
    {
        return modValue;
    }

    @Override
    public double fromNormalized(final double normalizedValue)
    {
        return normalizedValue;
    }

    @Override
    public double normalizedDistance(final double baseModulationValue, final double targetModulationValue)
    {
        // The distance is signed: swapping the arguments negates it, so 0.5 to 0.2 gives -0.3.
        return targetModulationValue - baseModulationValue;
    }

    @Override
    public double shiftBy(final double modulationValue, final double normalizedShift)
    {
        return normalizedShift;
    }
}
