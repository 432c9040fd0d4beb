package unnamed;

/** Where the properties of the selected clips come from, such as an inspector's (see DoubleParameterAdapter). */
public interface ClipPropertiesSource {
    /** The automation points of the selected clips, as they are now. */
    AutomationProperties getProperties();
}
