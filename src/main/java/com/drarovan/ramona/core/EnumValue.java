/*
 * Interface of accessors only, with no default methods, so every implementer supplies each of the
 * five values itself.
 */
package com.drarovan.ramona.core;

import unnamed.TargetDescriptor;

/** A constant of a model enum type: its index, label, the string id and key of its type, and its target. */
public interface EnumValue {
    int getIndex();

    String getLabel();

    int getTypeStringId();

    String getTypeStringKey();

    /** What the constant stands for in the model, once it has been given. */
    TargetDescriptor getTarget();
}
