package unnamed;

/**
 * A model object seen as an entity of the document.
 */
public interface Entity
{
}
