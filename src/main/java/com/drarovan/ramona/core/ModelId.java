package com.drarovan.ramona.core;

/** Identifies a class of model object, to make one by. */
public interface ModelId {
}
