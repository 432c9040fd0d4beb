/*
 * Gives unit and flags as plain answers, while createMapping hands each caller its own Mapping.
 */
package unnamed;

import java.util.Set;

/**
 * The value domain of a parameter: its unit and flags, and the scale its control is mapped with.
 */
public interface ParameterInfo {
    UnitType getUnit();

    Set<ParameterFlag> getFlags();

    /** A new mapping of this domain, for one parameter to change. */
    Mapping createMapping();
}
