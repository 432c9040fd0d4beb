package unnamed;

/**
 * A capability an implementation can offer.
 */
public interface Capability
{
}
