package unnamed;

/**
 * A modulator whose output parameters can be modulated by (an envelope, an LFO). This is the
 * modulation role that the generated document level ModulationSource does not play.
 */
public interface ModulatorSource
{
}
