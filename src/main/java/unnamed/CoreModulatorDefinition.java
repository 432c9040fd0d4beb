package unnamed;

/**
 * The definition of a modulator built into the program (not a plug-in's or a user's).
 */
public interface CoreModulatorDefinition
{
}
