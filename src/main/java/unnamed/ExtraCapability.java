package unnamed;

/**
 * Marker interface for special implementations.
 */
public interface ExtraCapability extends Capability {

}
