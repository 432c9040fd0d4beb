package unnamed;

/**
 * A binding between a hardware control of a controller and something of the program.
 */
public interface BaseBindingInterface {
}
