/*
 * An abstract BaseExpression that passes its operand and context up unchanged.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class ScopedExpression extends BaseExpression {
  protected ScopedExpression(Expression operand, ExpressionContext context) {
    super(operand, context);
  }
}
