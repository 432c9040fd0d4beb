/*
 * A two-operand ArithmeticExpression that differs from its siblings only in calling
 * visitExpressionNodeQ from accept.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class ExpressionNodeQ extends ArithmeticExpression {
  public ExpressionNodeQ(Expression left, Expression right) {
    super(left, right);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitExpressionNodeQ(this);
  }

}
