/*
 * A BoundExpression over one child whose only added behavior is handing itself to
 * visitVisitableExpression when a visitor is accepted.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class VisitableExpression extends BoundExpression {
  public VisitableExpression(Expression child, ExpressionContext ctx) {
    super(child, ctx);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitVisitableExpression(this);
  }
}
