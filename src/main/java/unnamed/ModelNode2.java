package unnamed;

/**
 * A parameter with a label, a colour, an enabled flag and modulatable double properties: the class
 * the generated AbstractParameter10 stands for; the registry resolves such a parameter to a
 * ModelNode2.
 */
public abstract class ModelNode2 extends AbstractParameter10
{
}
