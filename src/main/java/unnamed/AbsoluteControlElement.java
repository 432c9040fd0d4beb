package unnamed;

/**
 * A controller element whose control reports absolute positions.
 */
public interface AbsoluteControlElement extends ControlElement
{
}
