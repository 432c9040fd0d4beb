package unnamed;

/**
 * What a parameter belongs to; a global parameter is shared throughout its scope.
 */
public interface ParameterScope {
}
