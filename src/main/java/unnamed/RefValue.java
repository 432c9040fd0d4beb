package unnamed;

/**
 * What the ref property of a parameter refers to (see AbstractParameter7).
 */
public interface RefValue extends RefBase
{
}
