/*
 * A single-operand node that stores a DoubleUnaryOperator and also names a static counterpart for
 * it: an owner class in slash-separated internal form and a method descriptor.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

import java.util.function.DoubleUnaryOperator;

public class DoubleUnaryExpression extends BaseExpression {

  private final DoubleUnaryOperator operator;

  public DoubleUnaryExpression(
    Expression operand,
    ExpressionContext ctx,
    DoubleUnaryOperator operatorValue
  ) {
    super(operand, ctx);
    this.operator = operatorValue;
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitDoubleUnaryExpression(this);
  }

  public DoubleUnaryOperator operatorValue() {
    return operator;
  }

  public String ownerName() {
    return "com/drarovan/ramona/type/DoubleTypeBuiltins";
  }

  /**
   * "(D)D" is the JVM descriptor of a method taking one double and returning a double, the same
   * shape as DoubleUnaryOperator.
   */
  public String descriptor() {
    return "(D)D";
  }
}
