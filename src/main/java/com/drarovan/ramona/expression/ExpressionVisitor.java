/*
 * Double-dispatch interface for expression nodes. The visitor returns whatever Object its pass
 * computes, and accept hands that value back to its caller. Adding a node kind means adding a
 * method here and implementing it in every visitor, or those visitors no longer compile.
 */
package com.drarovan.ramona.expression;

import unnamed.BooleanTypedExpression;
import unnamed.BooleanTypedExpressionB;
import unnamed.BooleanTypedExpressionC;
import unnamed.CompositeTypedExpression;
import unnamed.DoubleFunctionExpression;
import unnamed.DoubleUnaryExpression;
import unnamed.ExpressionNode;
import unnamed.ExpressionNodeD;
import unnamed.ExpressionNodeF;
import unnamed.ExpressionNodeI;
import unnamed.ExpressionNodeJ;
import unnamed.ExpressionNodeM;
import unnamed.ExpressionNodeN;
import unnamed.ExpressionNodeQ;
import unnamed.ExpressionNodeR;
import unnamed.ExpressionNodeS;
import unnamed.ExpressionNodeT;
import unnamed.ExpressionNodeU;
import unnamed.ExpressionNodeV;
import unnamed.ExpressionNodeW;
import unnamed.VisitableExpression;

/**
 * One method per kind of expression node; each node's accept calls its own.
 */
public interface ExpressionVisitor
{
    /**
     * The one method named plain visit, taking ExpressionNode; the others carry the node class in
     * their names.
     */
    Object visit(ExpressionNode expression);

    Object visitBooleanTypedExpression(BooleanTypedExpression expression);

    Object visitBooleanTypedExpressionB(BooleanTypedExpressionB expression);

    Object visitBooleanTypedExpressionC(BooleanTypedExpressionC expression);

    Object visitCompositeTypedExpression(CompositeTypedExpression expression);

    Object visitDoubleFunctionExpression(DoubleFunctionExpression expression);

    Object visitDoubleUnaryExpression(DoubleUnaryExpression expression);

    Object visitExpressionNodeD(ExpressionNodeD expression);

    Object visitExpressionNodeF(ExpressionNodeF expression);

    Object visitExpressionNodeI(ExpressionNodeI expression);

    Object visitExpressionNodeJ(ExpressionNodeJ expression);

    Object visitExpressionNodeM(ExpressionNodeM expression);

    Object visitExpressionNodeN(ExpressionNodeN expression);

    Object visitExpressionNodeQ(ExpressionNodeQ expression);

    Object visitExpressionNodeR(ExpressionNodeR expression);

    Object visitExpressionNodeS(ExpressionNodeS expression);

    Object visitExpressionNodeT(ExpressionNodeT expression);

    Object visitExpressionNodeU(ExpressionNodeU expression);

    Object visitExpressionNodeV(ExpressionNodeV expression);

    Object visitExpressionNodeW(ExpressionNodeW expression);

    /**
     * Like every other kind, VisitableExpression has its own method, which every visitor must
     * implement.
     */
    Object visitVisitableExpression(VisitableExpression expression);
}
