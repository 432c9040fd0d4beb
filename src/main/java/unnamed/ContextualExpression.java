/*
 * Passes an operand expression and its context straight to BaseExpression and adds nothing of its
 * own.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class ContextualExpression extends BaseExpression {
  protected ContextualExpression(Expression operand, ExpressionContext context) {
    super(operand, context);
  }
}
