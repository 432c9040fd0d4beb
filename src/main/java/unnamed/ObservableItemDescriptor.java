package unnamed;

/**
 * A descriptor of the ObservableItem classes (see ValueSource2).
 */
public interface ObservableItemDescriptor extends CurveSpec
{
}
