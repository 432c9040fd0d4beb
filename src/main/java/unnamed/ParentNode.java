package unnamed;

/**
 * A node that parameter models are placed under (see AbstractParameter3.getParent).
 */
public abstract class ParentNode extends Node
{
}
