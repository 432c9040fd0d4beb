package unnamed;

/**
 * A descriptor of the ObservableItem classes seen as the spec of a device part.
 */
public interface DeviceRef extends CurveSpec
{
}
