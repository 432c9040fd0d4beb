/*
 * Abstract base for expressions built from one operand and an ExpressionContext, both passed
 * straight to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class BoundExpression extends BaseExpression {
  protected BoundExpression(Expression operand, ExpressionContext context) {
    super(operand, context);
  }
}
