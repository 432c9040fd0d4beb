package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.TypeChecker;
import com.drarovan.ramona.expression.ValueType;

/**
 * Common base class for checked expressions. Checked expressions cannot be type checked again, meaning they have to
 * provide their final type in the constructor.
 */
public abstract class AbstractCheckedExpression extends Expression {

    /**
     * Constructor
     *
     * @param type   the type of this expression
     * @param result the result type of this expression
     */
    protected AbstractCheckedExpression(ValueType type, ValueType result) {
        super(type, result);
    }

    @Override
    public boolean needsTypeCheck() {
        return false;
    }

    @Override
    protected ValueType checkType(TypeChecker checker) {
        throw new IllegalStateException("This expression has already been checked");
    }
}
