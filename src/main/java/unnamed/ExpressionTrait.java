package unnamed;

/**
 * A trait an expression can carry.
 */
public interface ExpressionTrait
{
}
