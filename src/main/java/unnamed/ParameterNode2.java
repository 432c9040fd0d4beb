package unnamed;

/**
 * A parameter with text, value, flags and two references: the class the generated
 * AbstractParameter6 stands for; its createNode gives a ParameterNode2. (ParameterNode is the
 * node of the single-value parameters, see AbstractDoubleParameter.)
 */
public abstract class ParameterNode2 extends AbstractParameter6
{
}
