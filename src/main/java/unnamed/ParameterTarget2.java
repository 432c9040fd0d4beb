package unnamed;

/**
 * A descriptor of the ObservableItem classes seen as the target of their parameters.
 */
public interface ParameterTarget2 extends OwnerRef
{
}
