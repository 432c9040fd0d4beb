package unnamed;

import com.drarovan.ramona.expression.ValueType;

/**
 * Adds nothing to BaseExpression. It passes the type and context straight through.
 */
public abstract class AbstractExpression extends BaseExpression {
    protected AbstractExpression(ValueType type, ExpressionContext context) {

        super(type, context);
    }
}
