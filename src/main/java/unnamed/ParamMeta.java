package unnamed;

/**
 * The descriptor of a parameterized device seen as the meta spec of its parameters (see
 * ParamIds).
 */
public interface ParamMeta
{
}
