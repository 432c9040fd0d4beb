package unnamed;

/**
 * The context an expression node was built in; the nodes only hold it for their evaluator.
 */
public class ExpressionContext {
}
