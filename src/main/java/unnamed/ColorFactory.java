/*
 * Two builders: a fixed colour from a background and a foreground, or a binding driven by a
 * boolean parameter.
 */
package unnamed;

/** Makes the colours a toggle paints with: from a background and a foreground, or following a flag. */
public interface ColorFactory {
    ColorValue create(Color background, Color foreground);

    ValueBinding createBinding(com.drarovan.ramona.core.BoolParameterRef flag);
}
