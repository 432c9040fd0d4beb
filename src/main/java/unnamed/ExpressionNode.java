package unnamed;

import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.expression.ValueType;

/**
 * A plain expression node of a given type.
 */
public class ExpressionNode extends BaseExpression {
    /**
     * Constructor for expression nodes
     *
     * @param type    the {@link ValueType} of the newly created expression
     * @param context the {@link ExpressionContext} of the newly created expression
     */
    public ExpressionNode(ValueType type, ExpressionContext context) {
        super(type, context);
    }

    @Override
    public Object accept(ExpressionVisitor visitor) {
        return visitor.visit(this);
    }
}
