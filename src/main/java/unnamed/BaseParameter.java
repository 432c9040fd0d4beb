/*
 * Holds the ParameterScope of a modulator's base parameter; instances come only from create, which
 * passes the scope through unchanged.
 */
package unnamed;

/**
 * The base parameter of a modulator, the first of its parameters, in the modulator's scope.
 */
public final class BaseParameter implements Connector
{
    final ParameterScope scope;

    private BaseParameter(final ParameterScope scope)
    {
        this.scope = scope;
    }

    public static BaseParameter create(final ParameterScope scope)
    {
        return new BaseParameter(scope);
    }
}
