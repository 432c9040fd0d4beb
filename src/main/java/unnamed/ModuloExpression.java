/*
 * A base for expressions made of a left and a right operand.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class ModuloExpression extends BaseExpression {
  protected ModuloExpression(Expression left, Expression right) {
    super(left, right);
  }
}
