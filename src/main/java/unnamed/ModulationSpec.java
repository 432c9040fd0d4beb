package unnamed;

/**
 * A descriptor of the generated parameter classes seen as the spec of their modulation (see
 * ParameterNode and ObservableItem).
 */
public interface ModulationSpec extends CurveSpec
{
}
