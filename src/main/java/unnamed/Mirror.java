package unnamed;

/**
 * A parameter of five properties: the class the generated AbstractParameter12 stands for.
 */
public abstract class Mirror extends AbstractParameter12
{
}
