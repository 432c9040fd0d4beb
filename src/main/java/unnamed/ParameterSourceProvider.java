/*
 * Declares one getter, which returns the ParameterSource of a parameter.
 */
package unnamed;

/**
 * Gives the source of a parameter.
 */
public interface ParameterSourceProvider
{
    ParameterSource getParameterSource();
}
