package unnamed;

/**
 * A descriptor of the ObservableItem classes seen as the owner of their properties.
 */
public interface OwnerRef extends ModulationSpec
{
}
