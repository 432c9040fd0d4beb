package unnamed;

/**
 * Descriptor of the generated parameter classes below ModelRef (see ParameterNode).
 */
public abstract class ModulationSpec extends BaseDescriptor implements CurveSpec
{
    protected ModulationSpec(final String name, final int id)
    {
        super(name, id);
    }
}
