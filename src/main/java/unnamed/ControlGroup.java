package unnamed;

/**
 * A descriptor of the ObservableItem classes seen as a group of controls.
 */
public interface ControlGroup extends CurveSpec
{
}
