package unnamed;

import com.drarovan.ramona.expression.Expression;

/**
 * Adds nothing to BaseExpression. It passes the operand and context straight through.
 */
public abstract class AbstractExpression extends BaseExpression {
    protected AbstractExpression(Expression operand, ExpressionContext context) {

        super(operand, context);
    }
}
