/*
 * Checks double dispatch between expression nodes and ExpressionVisitor. A reflective proxy
 * visitor answers every call with the method name and the argument's class, so each node's accept
 * shows which visit method it chose. A second test checks TypeChecker results for a boolean node,
 * a composite node and a pre-checked expression.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.expression.TypeChecker;
import com.drarovan.ramona.type.BooleanType;
import com.drarovan.ramona.type.CompositeType;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExpressionVisitorDispatchTest {

  /** Answers each visit with the name of the visitor method called and its argument's class. */
  private static final ExpressionVisitor NAMING = (ExpressionVisitor) Proxy.newProxyInstance(
      ExpressionVisitor.class.getClassLoader(), new Class[] {ExpressionVisitor.class},
      (proxy, method, args) -> method.getName() + ":" + args[0].getClass().getSimpleName());

  @Test
  void eachNodeReachesItsOwnVisitorMethod() {
    // A plain ExpressionNode of composite type serves as the operand of every other node.
    Expression leaf = new ExpressionNode(CompositeType.get(), null);
    List<Expression> nodes = List.of(leaf,
        new BooleanTypedExpression(leaf, leaf), new BooleanTypedExpressionB(leaf, leaf),
        new BooleanTypedExpressionC(leaf, leaf), new CompositeTypedExpression(leaf, leaf),
        new DoubleFunctionExpression(leaf, null, String::valueOf),
        new DoubleUnaryExpression(leaf, null, Math::abs),
        new ExpressionNodeD(leaf, leaf), new ExpressionNodeF(leaf, null), new ExpressionNodeI(leaf, leaf),
        new ExpressionNodeJ(leaf, leaf), new ExpressionNodeM(leaf, null), new ExpressionNodeN(leaf, null),
        new ExpressionNodeQ(leaf, leaf), new ExpressionNodeR(leaf, null), new ExpressionNodeS(leaf, null),
        new ExpressionNodeT(leaf, leaf), new ExpressionNodeU(leaf, leaf), new ExpressionNodeV(leaf, leaf),
        new ExpressionNodeW(leaf, leaf), new VisitableExpression(leaf, null));
    for (Expression node : nodes) {
      String name = node.getClass().getSimpleName();
      // Nodes that are ExpressionNode instances are expected to call plain visit. All others call
      // visit plus their simple class name, for example visitBooleanTypedExpression.
      String method = node instanceof ExpressionNode ? "visit" : "visit" + name;
      // The proxy returns a string such as visitBooleanTypedExpression:BooleanTypedExpression,
      // which the test compares exactly.
      assertEquals(method + ":" + name, node.accept(NAMING));
    }
  }

  @Test
  void typeCheckGivesNodeTypesAndSkipsCheckedExpressions() {
    TypeChecker checker = new TypeChecker();
    Expression composite = new ExpressionNode(CompositeType.get(), null);
    // A boolean-typed node over composite operands checks as boolean.
    assertSame(BooleanType.get(), checker.check(new BooleanTypedExpression(composite, composite)));
    // ExpressionNodeI, with a composite first operand and a boolean second, checks as composite.
    assertSame(CompositeType.get(), checker.check(new ExpressionNodeI(composite, new ExpressionNode(BooleanType.get(), null))));
    Expression checked = new AbstractCheckedExpression(BooleanType.get(), BooleanType.get()) {
      @Override
      public Object accept(ExpressionVisitor visitor) {
        return null;
      }
    };
    // checkType would throw: a checked expression keeps the type it was built with.
    assertSame(BooleanType.get(), checker.check(checked));
  }
}
