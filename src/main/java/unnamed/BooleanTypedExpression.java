/*
 * A two-operand EqualityExpression whose getType always answers with whatever BooleanType.get()
 * returns. Visitors are routed to visitBooleanTypedExpression, so a visitor can handle this node
 * apart from other equality nodes.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.type.BooleanType;
import com.drarovan.ramona.type.ExpressionType;

public class BooleanTypedExpression extends EqualityExpression {
  public BooleanTypedExpression(Expression left, Expression right) {
    super(left, right);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitBooleanTypedExpression(this);
  }

  public BooleanType booleanType() {
    return BooleanType.get();
  }

  /**
   * Goes through booleanType(), so the typed accessor and the general accessor cannot disagree.
   */
  @Override
  public ExpressionType getType() {
    return booleanType();
  }



}
