package unnamed;

/**
 * A level of the objects the object property of a parameter refers to (see AbstractParameter7).
 */
public interface ObjectBase
{
}
