package unnamed;

/**
 * A parameter of one boolean and eight int settings: the class the generated AbstractParameter5
 * stands for; copies of such a parameter are ParameterHandle2s.
 */
public abstract class ParameterHandle2 extends AbstractParameter5
{
}
