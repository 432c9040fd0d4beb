package unnamed;

/**
 * The expression data a MIDI target is made from. Declares no members.
 */
public interface ExpressionData
{
}
