package unnamed;

/** An object that a view of a presenter's items shows, each in a handle of its own (ViewHandle). */
public interface ObjectRef
{
}
