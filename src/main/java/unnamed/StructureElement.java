package unnamed;

/**
 * A model object seen as an element of the document structure.
 */
public interface StructureElement
{
}
