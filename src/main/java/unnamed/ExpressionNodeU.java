/*
 * A two-operand ShiftExpression whose only added behavior is double dispatch into
 * visitExpressionNodeU.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class ExpressionNodeU extends ShiftExpression {
  public ExpressionNodeU(Expression left, Expression right) {
    super(left, right);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitExpressionNodeU(this);
  }
}
