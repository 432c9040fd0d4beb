/*
 * A single-operand node that holds a DoubleFunction and applies it on request, casting each result
 * to String. Visitors reach it through visitDoubleFunctionExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

import java.util.function.DoubleFunction;

public class DoubleFunctionExpression extends BaseExpression {

  private final DoubleFunction function;

  public DoubleFunctionExpression(
    Expression operand,
    ExpressionContext ctx,
    DoubleFunction function
  ) {
    super(operand, ctx);
    this.function = function;
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitDoubleFunctionExpression(this);
  }

  /**
   * The Double is unboxed for the call, so a null argument throws NullPointerException, and a
   * result that is not a String throws ClassCastException.
   */
  public String apply(Double arg) {
    return (String) function.apply(arg);
  }

}
