/*
 * Gives expression nodes a fixed operand list and an optional context, through constructors for a
 * leaf, a unary node and a binary node. checkType checks every operand in order and returns the
 * node's own type, or the first operand's type when the node has none.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.TypeChecker;
import com.drarovan.ramona.expression.ValueType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Base of the expression nodes: a typed leaf, or a node over one or two operands.
 */
public abstract class BaseExpression extends Expression {

  private final List<Expression> operands;
  private final ExpressionContext context;

  protected BaseExpression(ValueType type, ExpressionContext context) {
    // A leaf passes its type for both super arguments, so its type is never null and checkType
    // keeps it.
    super(type, type);
    this.operands = Collections.emptyList();
    this.context = context;
  }

  protected BaseExpression(Expression operand, ExpressionContext context) {
    super(null, null);
    this.operands = Collections.singletonList(operand);
    this.context = context;
  }

  protected BaseExpression(Expression left, Expression right) {
    super(null, null);
    this.operands = Arrays.asList(left, right);
    // A binary node keeps no context, so getContext returns null for it.
    this.context = null;
  }

  public List<Expression> getOperands() {
    return operands;
  }

  public ExpressionContext getContext() {
    return context;
  }

  /**
   * Checks the operands. The node's type is its own one where it has one (a leaf's, or one fixed
   * by its class), else its first operand's.
   */
  @Override
  protected ValueType checkType(TypeChecker checker) {
    ValueType result = (ValueType) getType();
    for (Expression operand : operands) {
      // Every operand is checked even after the result is known, so errors in later operands still
      // surface.
      ValueType operandType = checker.check(operand);
      if (result == null) {
        result = operandType;
      }
    }
    return result;
  }
}
