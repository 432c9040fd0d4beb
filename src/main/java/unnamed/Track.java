package unnamed;

/** A track of a document's arrangement, as the arranger's selection lists it. */
public interface Track
{
}
