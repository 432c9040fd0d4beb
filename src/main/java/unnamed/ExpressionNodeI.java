/*
 * A two-operand ArithmeticExpression that adds only double dispatch, handing itself to
 * visitExpressionNodeI on the given visitor.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class ExpressionNodeI extends ArithmeticExpression {
  public ExpressionNodeI(Expression left, Expression right) {
    super(left, right);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitExpressionNodeI(this);
  }

}
