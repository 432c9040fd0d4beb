/*
 * A single-operand ScopedExpression that adds only routing to visitExpressionNodeS, so visitors
 * can treat it apart from other scoped nodes.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class ExpressionNodeS extends ScopedExpression {
  public ExpressionNodeS(Expression operand, ExpressionContext ctx) {
    super(operand, ctx);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitExpressionNodeS(this);
  }
}
