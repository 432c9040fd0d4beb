package unnamed;

/** The selection that an edit or a gesture puts what it made or hit into (see TrackDelegate). */
public interface SelectionContext
{
}
