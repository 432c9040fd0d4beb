/*
 * A single-operand ContextualExpression that adds nothing except dispatching visitors to
 * visitExpressionNodeN with itself as the argument.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class ExpressionNodeN extends ContextualExpression {
  public ExpressionNodeN(Expression operand, ExpressionContext ctx) {
    super(operand, ctx);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitExpressionNodeN(this);
  }
}
