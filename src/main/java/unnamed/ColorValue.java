package unnamed;

/** A colour a widget is painted with, read when it paints. */
public interface ColorValue extends ValueBinding {
}
