package unnamed;

/**
 * A property of a parameter's value range that is shown with its unit.
 */
public enum ParameterFlag {
    /** The range reaches both below and above zero. */
    BIPOLAR
}
