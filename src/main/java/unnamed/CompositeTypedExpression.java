/*
 * A two-operand CombineExpression typed as whatever CompositeType.get() returns. Visitors reach it
 * through visitCompositeTypedExpression, not through a generic combine handler.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.type.CompositeType;
import com.drarovan.ramona.type.ExpressionType;

public class CompositeTypedExpression extends CombineExpression {
  public CompositeTypedExpression(Expression left, Expression right) {
    super(left, right);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitCompositeTypedExpression(this);
  }

  public CompositeType compositeType() {
    return CompositeType.get();
  }

  /**
   * Uses compositeType(), so both accessors always return the same type object.
   */
  @Override
  public ExpressionType getType() {
    return compositeType();
  }



}
