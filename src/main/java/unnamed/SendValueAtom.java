package unnamed;

/** The amount a send passes on. */
public interface SendValueAtom
{
}
