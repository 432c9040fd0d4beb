/*
 * Abstract base that only forwards an operand and a context to BaseExpression's constructor and
 * adds nothing else.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class AbstractExpressionNodeK extends BaseExpression {
  protected AbstractExpressionNodeK(Expression operand, ExpressionContext ctx) {
    super(operand, ctx);
  }
}
